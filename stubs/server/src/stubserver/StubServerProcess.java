// Stands in for a deployed backend from another JVM's side (Android tests, the start command):
// starts StubServer as a separate java process once per JVM and stops it at JVM exit.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class StubServerProcess {
    private static final String STARTED = "stub.server.started";

    private StubServerProcess() {}

    /**
     * Needs -Dstub.classpath (stub classes + gson); passes -Dstub.ip (default 127.0.0.1) on. Runs in
     * the current directory, which must be the project root; output goes to target/stub-server.log.
     */
    public static void ensureStarted() {
        // Locking and marking via System properties, so copies of this class in other classloaders agree.
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) return;
            String ip = System.getProperty("stub.ip", "127.0.0.1");
            String cp = System.getProperty("stub.classpath");
            if (cp == null) throw new IllegalStateException("-Dstub.classpath is not set");
            if (accepts(ip))
                throw new IllegalStateException(ip + ":443 is already in use by another process; stop it or pick another -Dstub.ip");
            File log = new File("target/stub-server.log");
            log.getParentFile().mkdirs();
            Process p;
            try {
                p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dstub.ip=" + ip,
                        "-cp", cp, "stubserver.StubServer").redirectErrorStream(true).redirectOutput(log).start();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stub server", e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            long deadline = System.currentTimeMillis() + 20_000;
            while (!accepts(ip)) {
                if (!p.isAlive() || System.currentTimeMillis() > deadline) {
                    p.destroy();
                    throw new IllegalStateException("stub server did not come up on " + ip + ":443; see " + log);
                }
                try { Thread.sleep(100); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            }
            System.setProperty(STARTED, String.valueOf(p.pid()));
        }
    }

    private static boolean accepts(String ip) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ip, 443), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
