package com.galbevel.xiyou0218;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric and plays a script of bridge calls, one a line: "Name message".
 * mvn -B -q test -Dtest=Launch -Dscript=FILE
 */
public class Launch extends BridgeTestBase {
    @Before
    @Override
    public void start() {
        // Sends log output to stdout, so logs appear among the "> " and "< " lines.
        ShadowLog.stream = System.out;
        super.start();
    }

    @Test
    public void run() throws Exception {
        // The path comes from -Dscript. Blank lines are skipped.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // The message is everything after the first space and may itself hold spaces. A line
            // with no space sends an empty message.
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            System.out.println("> " + line);
            for (String[] reply : call(name, space < 0 ? "" : line.substring(space + 1))) {
                System.out.println("< " + reply[0] + " " + reply[1]);
            }
        }
    }
}
