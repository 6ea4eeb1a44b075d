/*
 * Under the call's lock, checks three flags on the call. It then builds a codec from finder
 * a(...).j(...) and stores it with the call and finder in a new a_2 exchange, which is attached to
 * the call. The chain then proceeds with that exchange, unless the call's Z flag is set.
 */
package app.network.interceptor

import R0.a_2
import d7.o_2
import d7.p_2
import d7.y_2
import app.network.interceptor.e_2
import app.network.interceptor.i
import app.network.interceptor.l_2
import i7.d_2
import i7.f_2
import java.io.IOException

internal object ConnectInterceptor : p_2 {
  override fun intercept(chain: o_2): y_2 {
    val realChain = chain as f_2
    val call: i = realChain.a
    synchronized(call) {
      check(call.Y) { "released" }
      check(!call.X)
      check(!call.W)
    }
    val finder: e_2 = call.T!!
    val client = call.N
    val codec: d_2 = try {
      // The fifth argument is true for every request method except GET.
      finder.a(realChain.f, realChain.g, realChain.h, client.S, realChain.e.P != "GET").j(client, realChain)
    } catch (routeException: l_2) {
      // Both failure paths pass the cause to finder.c before rethrowing, and a bare IOException is
      // wrapped in l_2.
      finder.c(routeException.O)
      throw routeException
    } catch (ioException: IOException) {
      finder.c(ioException)
      throw l_2(ioException)
    }
    val exchange = a_2()
    exchange.b = call
    exchange.c = finder
    exchange.d = codec
    exchange.e = codec.h()
    call.V = exchange
    call.a0 = exchange
    // W and X are set under the same lock that checked they were false.
    synchronized(call) {
      call.W = true
      call.X = true
    }
    // Z is checked only after the exchange is attached to the call.
    if (call.Z) {
      throw IOException("Canceled")
    }
    // Mask 61 leaves every argument but the exchange at its default.
    val connectedChain = f_2.a(realChain, 0, exchange, null, 61)
    return connectedChain.b(realChain.e)
  }
}
