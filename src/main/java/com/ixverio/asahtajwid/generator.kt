package com.ixverio.asahtajwid

/**
 * The question order of one quiz, drawn by the mixed congruential method
 * x(n+1) = (a * x(n) + c) mod m. x carries over from quiz to quiz, so each quiz gets a new order.
 */
object generator {
    private const val a = 1103515245L
    private const val c = 12345L
    private const val m = 2147483648L
    private var x = System.nanoTime() and (m - 1)

    /** 1-based question numbers, one for each of the 20 questions of a quiz, none repeated. */
    var z = IntArray(20)
    var urut = ""

    fun mcrng() {
        val nomor = LinkedHashSet<Int>()
        while (nomor.size < z.size) {
            x = (a * x + c) % m
            // The high bits of x spread evenly over the 28 questions.
            nomor.add((x * 28 / m).toInt() + 1)
        }
        z = nomor.toIntArray()
        urut = nomor.joinToString(" ")
    }
}
