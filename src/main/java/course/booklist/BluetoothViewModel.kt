package course.booklist

interface BluetoothViewModel {
    fun refresh()
}
