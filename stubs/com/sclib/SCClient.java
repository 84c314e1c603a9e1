package com.sclib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the sop:// P2P client library, which no registry serves. start("sop://HOST:PORT/PATH")
 * serves on 127.0.0.1:playPort an HTTP relay of the peer stood in by http://HOST:PORT/PATH: each
 * request gets the peer's bytes, or a 502 answer when the peer can't be reached. stop() closes the
 * relay.
 */
public class SCClient {

    public static int playPort = 8908;

    private ServerSocket server;
    private Thread accepting;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    public synchronized void start(String address) {
        stop();
        URI sop = URI.create(address);
        String peer = "http://" + sop.getHost() + ":" + sop.getPort() + sop.getRawPath();
        try {
            ServerSocket listening = new ServerSocket(playPort, 50, InetAddress.getLoopbackAddress());
            server = listening;
            accepting = new Thread(() -> accept(listening, peer), "SCClient relay");
            accepting.start();
        } catch (IOException e) {
            System.err.println("SCClient: port " + playPort + ": " + e);
        }
    }

    public synchronized void stop() {
        try {
            if (server != null)
                server.close();
            for (Socket s : open)
                s.close();
            // A socket still blocked in accept listens on until that call returns.
            if (accepting != null)
                accepting.join();
        } catch (IOException ignored) {
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
        accepting = null;
        open.clear();
    }

    private void accept(ServerSocket listening, String peer) {
        try {
            while (true) {
                Socket player = listening.accept();
                open.add(player);
                new Thread(() -> relay(player, peer)).start();
            }
        } catch (IOException closed) {
        }
    }

    private void relay(Socket player, String peer) {
        try (Socket s = player) {
            BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            for (String line = request.readLine(); line != null && !line.isEmpty(); )
                line = request.readLine();
            OutputStream out = s.getOutputStream();
            InputStream in;
            try {
                in = ((HttpURLConnection) new URL(peer).openConnection()).getInputStream();
            } catch (IOException unreachable) {
                out.write("HTTP/1.0 502 Bad Gateway\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            try (InputStream body = in) {
                body.transferTo(out);
            }
        } catch (IOException closed) {
        } finally {
            open.remove(player);
        }
    }
}
