/*
 * Reports whether a TCP connection to a fixed address and port opens; any exception, including a
 * failed connection, gives false.
 */
package com.caldevia.convoy.v3.utils

import java.net.InetSocketAddress
import java.net.Socket

object InternetAvailability {

    fun check(): Boolean {
        return try {
            val sock = Socket()
            val sockaddr = InetSocketAddress("8.8.8.8", 53)

            // Runs on the calling thread and blocks, since connect is given no timeout.
            sock.connect(sockaddr)
            sock.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
