package app.player.bratetix

import java.util.Locale

/** Byte counts as people read them: B, KB, MB or GB, one decimal above bytes (1024 per step). */
object FileSizeFormatter {
    private val units = arrayOf("KB", "MB", "GB")

    fun formatSize(bytes: Long): String {
        // A negative count shows as "0 B".
        if (bytes < 1024) return "${bytes.coerceAtLeast(0)} B"
        var size = bytes / 1024.0
        var unit = 0
        // Stops at GB. For example, 1536 bytes gives "1.5 KB", and 5 TB shows as "5120.0 GB".
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        // Locale.US keeps the decimal point a dot on every device.
        return String.format(Locale.US, "%.1f %s", size, units[unit])
    }
}
