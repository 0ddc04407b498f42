@file:Suppress("INVISIBLE_REFERENCE")

package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.sysalin.smartlearning.ui.web.WebActivity
import java.net.IDN
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import kotlinx.coroutines.unboxState
import okhttp3.internal.parseHexDigit
import okio.Buffer
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

/**
 * Returns true if the `byteCount` bytes of `a` starting at `aOffset`
 * equal the `byteCount` bytes of `b` starting at `bOffset`.
 */
fun regionEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {

    // Or-ing offset and byteCount gives a negative result if either is negative, so one compare
    // checks both.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/** Decodes an IPv6 address like 1111:2222:3333:4444:5555:6666:7777:8888, ::7777:8888, or ::  */
fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
    val address = ByteArray(16)


    // Index of the next byte to write in address, advancing two per group.
    var b = 0
    // Byte index where "::" occurred, or -1 if none yet; only one is allowed.
    var compress = -1
    // Start of the last group read, so an IPv4 suffix can re-read it as decimal.
    var groupOffset = -1

    var i = pos
    while (i < limit) {
        if (b == address.size) {
            return null // Too many groups. (Address too long).
        }

        // Read a delimiter.
        if (i + 2 <= limit && input.startsWith("::", i)) {
            // Compression "::" delimiter, which is anywhere in the input, including its prefix.
            if (compress != -1) {
                return null // Multiple "::" delimiters.
            }
            i += 2
            // The "::" counts as one placeholder group so the length check still allows an
            // eight-group total.
            b += 2
            compress = b
            if (i == limit) {
                break
            }
        } else if (b != 0) {
            // Group separator ":" delimiter.
            if (input.startsWith(":", i)) {
                i++
            } else if (input.startsWith(".", i)) {
                // An IPv4 suffix: re-read the previous group as the first of four decimal octets.
                val addressOffset = b - 2
                // The IPv4 octets overwrite the two bytes of the group just read plus the next
                // two, four bytes in all.
                var ipv4Byte = addressOffset
                var ipv4Pos = groupOffset
                while (ipv4Pos < limit) {
                    if (ipv4Byte == address.size) {
                        return null // Too many octets.
                    }
                    if (ipv4Byte != addressOffset) {
                        if (input[ipv4Pos] != '.') {
                            return null // Wrong delimiter.
                        }
                        ipv4Pos++
                    }

                    // Read 1 or more decimal digits for a value in 0..255.
                    var value = 0
                    val octetOffset = ipv4Pos
                    while (ipv4Pos < limit) {
                        val c = input[ipv4Pos]
                        if (c < '0' || c > '9') break
                        if (value == 0 && octetOffset != ipv4Pos) {
                            return null // Leading '0's are rejected.
                        }
                        value = value * 10 + c.code - '0'.code
                        if (value > 255) {
                            return null // Value out of range.
                        }
                        ipv4Pos++
                    }
                    if (ipv4Pos - octetOffset == 0) {
                        return null // No digits.
                    }
                    address[ipv4Byte++] = value.toByte()
                }
                if (ipv4Byte != addressOffset + 4) {
                    return null // Exactly four octets are required.
                }
                // Four octets filled two group slots; b had advanced past only one.
                b += 2
                break
            } else {
                // Group separator is required.
                return null
            }
        }

        // Read a group, one to four hex digits.
        groupOffset = i
        var groupValue = 0
        while (i < limit) {
            val hexDigit = input.get(i).parseHexDigit()
            if (hexDigit == -1) break
            // Four hex digits fit in 16 bits; longer groups are rejected below.
            groupValue = (groupValue shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        if (groupLength == 0 || groupLength > 4) {
            return null // Group is the wrong size.
        }

        // We've successfully read a group. Assign its value to our byte array.
        address[b++] = (groupValue.ushr(8) and 0xff).toByte()
        address[b++] = (groupValue and 0xff).toByte()
    }

    // All done. If compression happened, we need to move bytes to the right place in the
    // address. Here's a sample:
    //
    //      input: "1111:2222:3333::7777:8888"
    //     before: { 11, 11, 22, 22, 33, 33, 00, 00, 77, 77, 88, 88, 00, 00, 00, 00 }
    //   compress: 6
    //          b: 10
    // after: { 11, 11, 22, 22, 33, 33, 00, 00, 00, 00, 00, 00, 77, 77, 88, 88 }
    if (b != address.size) {
        if (compress == -1) {
            return null // Address didn't have compression or enough groups.
        }

        // Shift the suffix bytes right to fill this compression gap.
        System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)

        // Zeroes the gap left between the prefix and the moved suffix.
        Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
    }
    // With 16 bytes this returns an Inet6Address, or an Inet4Address when the bytes form an
    // IPv4-mapped address.
    return InetAddress.getByAddress(address)
}

fun now() : Date {
  return Calendar.getInstance().time
}

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> ComponentActivity.getViewModel(
    qualifier: Qualifier? = null,
    parameters: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    extra: (() -> ParametersHolder)? = null
): T {
  val vmOwner = owner()
  val params = ViewModelParameter(clazz, qualifier, parameters, extra, vmOwner.storeOwner, vmOwner.stateRegistry)
  val provider = ViewModelProvider(vmOwner.storeOwner, getKoinScope().pickFactory(params))
  return if (qualifier != null) provider.get(qualifier.toString(), clazz.java) else provider.get(clazz.java)
}


fun qualifiedKey(clazz: KClass<*>, qualifier: Qualifier?): String {
  // Key is the class name alone, or "name::value" when a qualifier with a value is given.
  return qualifier?.value
      ?.let { value -> "${clazz.getFullName()}::$value" }
      ?: clazz.getFullName()
}

fun openWebPage(context: Context?, url: String, title: String) {
  // A null context or empty url quietly does nothing.
  context ?: return
  if (url.isEmpty()) return

  // 启动WebActivity
  val intent = Intent(context, WebActivity::class.java).apply {
    putExtra("url", url)
    if (title.isNotEmpty()) {
      putExtra("page_title", title)
    }
  }
  context.startActivity(intent)
}




/**
 * 以startActivityForResult方式打开网页
 */
fun openWebPageForResult(context: Context?, url: String?, pageTitle: String, requestCode: Int) {
  context ?: return
  if (url.isNullOrEmpty()) return

  // 启动WebActivity
  val intent = Intent(context, WebActivity::class.java).apply {
    putExtra("url", url)
    if (pageTitle.isNotEmpty()) {
      putExtra("page_title", pageTitle)
    }
  }
  // Nothing is started unless requestCode is positive; a non-Activity context falls back to a
  // plain start with no result.
  if (requestCode > 0) {
    (context as? Activity)?.startActivityForResult(intent, requestCode)
        ?: context.startActivity(intent)
  }
}

/**
 * 执行块并捕获异常
 */
@Suppress("INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
inline fun <T, R> kotlinx.coroutines.internal.ScopeCoroutine<T>.runCatchingResume(r: R, block: Function2<R, Continuation<T>, Any?>): Any? {
  val result = try {
    // A thrown exception is wrapped rather than escaping, so it passes through the same resume
    // step as a normal result.
    block.invoke(r, this)
  } catch (e: Throwable) {
    kotlinx.coroutines.CompletedExceptionally(e)
  }
  val success = COROUTINE_SUSPENDED
  // A suspended block returns the marker as is; resumption happens later.
  if (result == success) return success
  makeCompletingOnce(result).let { resumed ->
    return if (resumed === kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) success else {
      // A wrapped failure is rethrown to the caller after resuming.
      if (resumed is kotlinx.coroutines.CompletedExceptionally) throw resumed.cause
      resumed.unboxState()
    }
  }
}

/**
 * 返回该域名的规范主机名
 */
fun String.toCanonicalHost(): String? {
  // If the input contains a :, it’s an IPv6 address.
  if (this.contains(":")) {
    // If the input is encased in square brackets, strip them.
    val inetAddress = if (startsWith("[") && endsWith("]")) {
      // Brackets are dropped only when both are present; a lone bracket reaches the decoder and
      // fails.
      decodeIpv6(this, 1, this.length - 1)
    } else {
      decodeIpv6(this, 0, this.length)
    } ?: return null
    val address: ByteArray = inetAddress.address
    if (address.size == 16) {
      // Find the longest run of at least two zero groups; it is written as "::".
      var longestRunOffset = -1
      var longestRunLength = 0
      var i = 0
      while (i < address.size) {
        val currentRunOffset = i
        // Scans pairs of zero bytes; each pair is one zero group.
        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
          i += 2
        }
        val currentRunLength = i - currentRunOffset
        // A run must span at least two groups (four bytes); a single zero group is written as "0",
        // not "::". Ties keep the first run.
        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
          longestRunOffset = currentRunOffset
          longestRunLength = currentRunLength
        }
        // Skips the nonzero group that ended the run.
        i += 2
      }

      val result = Buffer()
      i = 0
      while (i < address.size) {
        if (i == longestRunOffset) {
          result.writeByte(':'.code)
          i += longestRunLength
          // A run reaching the end needs a second colon so the text ends in "::".
          if (i == 16) result.writeByte(':'.code)
        } else {
          if (i > 0) result.writeByte(':'.code)
          // Joins two bytes into one 16-bit group, masking each to avoid sign extension.
          val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
          result.writeHexadecimalUnsignedLong(group.toLong())
          i += 2
        }
      }
      return result.readUtf8()
    }
    // The decoder turned an IPv4-mapped address into four bytes, so it is printed in dotted form.
    if (address.size == 4) return inetAddress.getHostAddress() // An IPv4-mapped IPv6 address.
    throw AssertionError("Invalid IPv6 address: '$this'")
  }

  try {
    // Locale.US keeps lowercasing independent of the device language.
    val result = IDN.toASCII(this).lowercase(Locale.US)
    if (result.isEmpty()) return null

    // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
    for (c in result) {
      // Rejects control characters, non-ASCII, and characters that would break URL parsing.
      if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
        return null
      }
    }
    return result
  } catch (e: IllegalArgumentException) {
    return null
  }
}


/**
 * Returns the two hex digit characters of `b`.
 */
internal fun toHexByte(b: Byte): String {
  val digits = "0123456789abcdef".toCharArray()
  // High nibble first, so 0xAB gives "AB"'s digits in that order.
  return String(charArrayOf(digits[(b.toInt() shr 4) and 0xf], digits[b.toInt() and 0xf]))
}

fun formatDate(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String {
  // A new formatter per call, since SimpleDateFormat is not thread-safe to share.
  return SimpleDateFormat(pattern, locale).format(date)
}
