package support;

import java.io.File;

/** The printer stand-in of stubs/cups-printer.sh: its jobs and the file that they land in. */
public class Printer {

    static String lpstat(String which) throws Exception {
        Process p = new ProcessBuilder("lpstat", "-W", which, "-o").start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    /** The number of jobs that the queue ever took. */
    public static int jobs() throws Exception {
        String all = lpstat("all");
        return all.isEmpty() ? 0 : all.split("\n").length;
    }

    /** Waits until a job beyond the count given is done, then gives the printout. */
    public static File printedAfter(int jobs) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (jobs() > jobs && lpstat("not-completed").isEmpty()) return new File("/tmp/sms-printer.pdf");
            Thread.sleep(100);
        }
        throw new AssertionError("nothing was printed in 30 s");
    }
}
