/*
 * A timer task whose run does nothing; main schedules it after one second, repeating every two
 * seconds.
 */
package net.galvevik.fk.util;

import java.util.Timer;
import java.util.TimerTask;

public class CheckDBTimeTask extends TimerTask {
    @Override
    public void run() {
    }

    public static void main(String[] args) {
        Timer timer = new Timer();
        timer.schedule(new CheckDBTimeTask(), 1000, 2000);
    }
}
