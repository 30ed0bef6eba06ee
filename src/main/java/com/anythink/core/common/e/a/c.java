/*
 * Keeps one shared TCP socket, connects it lazily to a host and port taken from a server config,
 * and sends length-prefixed packets over it. A send takes the instance lock and opens the socket
 * if it is not connected. It then writes a 7-byte header and the body in a single write. The async
 * path runs the same send in a pool task, which closes the socket on any IOException. Replies are
 * read one byte at a time.
 */
package com.anythink.core.common.e.a;

import com.anythink.core.common.b.g;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public final class c {

    private static c g_3;
    Socket j;
    /**
     * 发送
     */
    byte[] a_4 = null;
    int i;
    String h;
    private final String f = getClass().getSimpleName();
    private final int d = 7;  // Header length: two fixed bytes + request type 1byte + body length 4bytes
    private final int e = 1;
    /**
     * 接收
     */
    byte[] b_3 = new byte[e];
    private final int c_3 = 0;


    private c() {
    }

    /**
     * Lazy singleton: the static synchronized method makes sure only one instance is ever created,
     * even when first calls race.
     */
    protected static synchronized c a() {
        if (g_3 == null) {
            g_3 = new c();
        }
        return g_3;
    }

    /**
     * 创建Socket连接
     *
     * @throws IOException
     */
    private void b() throws IOException {

        synchronized (c.this) {
            if (j == null) {
                j = new Socket();
                // Reads block for at most 60 s and the connect waits at most 30 s. If there is no
                // server config, the socket stays created but unconnected.
                j.setSoTimeout(60000);
            }

            com.anythink.core.c.a serverConfig = com.anythink.core.c.b.a(g.a().c()).b(g.a().j());
            if (serverConfig != null) {
                h = serverConfig.e();
                i = serverConfig.f();
                j.connect(new InetSocketAddress(serverConfig.e(), serverConfig.f()), 30000);
            }
        }
    }

    /**
     * 关闭Socket连接
     */
    private void c() {
        synchronized (c.this) {
            try {
                if (j != null) {
                    j.close();
                    j = null;
                }
            } catch (Exception ignored) {
            }
        }
    }

    private boolean d() {
        return j != null && j.isConnected() && !j.isClosed();
    }

    /**
     * 异步发送数据
     *
     * @param request 待发送的数据包
     */
    private void a(final b request, final b.a receiver) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    a(request);
                } catch (IOException e1) {
                    c();
                }
            }
        };
        com.anythink.core.common.g.a.a.a().a(task, 4);
    }

    /**
     * A null or empty body sends nothing, but the socket is still connected before the body is
     * checked.
     */
    final void a(b request) throws IOException {
        synchronized (c.this) {
            if (!d()) {
                b();
            }

            byte[] body = request.d();
            if (body == null) {
                return;
            }
            int bodyLen = body.length;

            if (bodyLen == 0) {
                return;
            }
            final int sendLength = d + bodyLen;
            // The send buffer is reused and only ever grows. A 10-byte body needs 17 bytes, so an
            // existing 20-byte buffer is kept and only its first 17 bytes are written.
            if (a_4 == null || a_4.length < sendLength) {
                a_4 = new byte[sendLength];
            }

            //Build the data header

            a_4[0] = (byte) c_3;
            a_4[1] = 3;

            a_4[2] = (byte) request.b();

            // The body length goes out big-endian in bytes 3 to 6. For example, 300 (0x012C) is
            // written as 0, 0, 1, 44.
            a_4[3] = (byte) ((bodyLen >>> 24) & 0xFF);
            a_4[4] = (byte) ((bodyLen >>> 16) & 0xFF);
            a_4[5] = (byte) ((bodyLen >>> 8) & 0xFF);
            a_4[6] = (byte) ((bodyLen >>> 0) & 0xFF);

            //Body additional data

            System.arraycopy(body, 0, a_4, d, body.length);

            //Body the data is sent through the channel

            OutputStream stream = j.getOutputStream();
            stream.write(a_4, 0, sendLength);
            stream.flush();
        }
    }

    /**
     * Blocks until one byte arrives and returns it sign-extended, so a byte of 0xFF comes back as
     * -1. End of stream throws instead of returning -1.
     */
    final synchronized int e() throws IOException {
        int read = j.getInputStream().read(b_3, 0, e);
        if (read == -1) {
            throw new SocketException("Socket.InputStream read length = -1!");
        } else {
            byte singleByte = b_3[0];
            b_3[0] = (byte) 0;
            return singleByte;
        }
    }
}
