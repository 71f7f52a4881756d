/*
 * Turns one scroll event into a timer change. While running is true, the scroll amount is divided
 * by a speed-dependent step and added to the timer amount, and the tick job is restarted. A
 * vibration marks a whole-number change or a clamp at zero, and onTick receives a LocalDateTime
 * that many seconds after the base time or now. The running flag is returned in every case; when
 * it is false, nothing else happens.
 */
package app.core;

import android.os.VibrationEffect;
import android.os.Vibrator;

import java.time.LocalDateTime;

public final class VibratingTimer implements UnaryFunction {
    public CoroutineScopeRef scope;
    public MutableFloatStateImpl speed;
    public Vibrator vibrator;
    public IntStateHolder lastWholeValue;
    public UnaryFunction onTick;
    public MutableFlag2 running;
    public DateInfo timer;
    public MutableFlag2 tickJob;

    @Override
    public final Object invoke(Object obj) {
        ScrollDelta scrollDelta = (ScrollDelta) obj;
        float f = scrollDelta.amount;
        if (((Boolean) this.running.getValue()).booleanValue()) {
            float f2 = 70.0f;
            float f3 = 1.4f;
            // Minutes and seconds use a fixed divisor of 28, because a zero multiplier cancels
            // every speed adjustment below.
            if (ComposeUtils.areEqual(this.timer.unit.getValue(), "m") || ComposeUtils.areEqual(this.timer.unit.getValue(), "s")) {
                f3 = 0.0f;
                f2 = 28.0f;
            }
            // Faster scrolling lowers the divisor, so each step moves the value further.
            if (this.speed.getFloatValue() > 120.0f) {
                // Example for unit h at speed 100: 70 - 15 * 1.4 = 49, so a scroll of 98 adds 2.0.
                f2 -= 23.0f * f3;
            } else if (this.speed.getFloatValue() > 80.0f) {
                f2 -= 15.0f * f3;
            } else if (this.speed.getFloatValue() > 50.0f) {
                f2 -= 8.0f * f3;
            } else if (this.speed.getFloatValue() > 20.0f) {
                f2 -= 2.0f * f3;
            }
            float floatValue = this.timer.amount.getFloatValue();
            float f4 = f2;
            float f5 = (f / f4) + floatValue;
            // The previous tick job is cancelled before a new one is launched, and only the newest
            // job is kept in tickJob.
            CancellableTask job = (CancellableTask) this.tickJob.getValue();
            if (job != null) {
                JobCanceller.cancel("Canceled", job);
            }
            this.tickJob.setValue(CoroutineLauncher.launch(this.scope, null, null, new TickerBlock(this.speed, null, 3), 3));
            // Speed rises by the size of this step, which pushes later events toward the smaller
            // divisors.
            this.speed.setFloatValue(this.speed.getFloatValue() + Math.abs(f / f4));
            // Without base time the amount cannot reach 0 or below: it is set to 0 and a longer,
            // stronger pulse plays instead.
            if (f5 > 0.0f || ((Boolean) this.timer.useBaseTime.getValue()).booleanValue()) {
                // The int cast truncates toward zero. Moving from 2.9 to 3.1 changes 2 to 3 and
                // gives a short pulse; moving from 2.1 to 2.9 gives none.
                if (Math.abs(this.lastWholeValue.readValue() - ((int) f5)) >= 1) {
                    this.vibrator.vibrate(VibrationEffect.createOneShot(10L, 100));
                    this.lastWholeValue.setIntValue((int) f5);
                }
                this.timer.amount.setFloatValue(f5);
            } else {
                this.vibrator.vibrate(VibrationEffect.createOneShot(100L, 255));
                this.timer.amount.setFloatValue(0.0f);
                f5 = 0.0f;
            }
            // Convert the amount from the selected unit to seconds.
            String str = (String) this.timer.unit.getValue();
            // A one-character string's hashCode is its character code, so 100, 104 and 109 select
            // d, h and m, with equals still guarding each case. s or any other unit leaves the
            // amount as seconds. For example, 1.5 h becomes 5400.
            switch (str.hashCode()) {
                case 100:
                    if (str.equals("d")) {
                        f5 *= 24.0f;
                        f5 *= 60.0f;
                        f5 *= 60.0f;
                        break;
                    }
                    break;
                case 104:
                    if (str.equals("h")) {
                        f5 *= 60.0f;
                        f5 *= 60.0f;
                        break;
                    }
                    break;
                case 109:
                    if (str.equals("m")) {
                        f5 *= 60.0f;
                        break;
                    }
                    break;
            }
            if (((Boolean) this.timer.useBaseTime.getValue()).booleanValue() && this.timer.baseTime.getValue() != null) {
                UnaryFunction function1 = this.onTick;
                Object value = this.timer.baseTime.getValue();
                // The long cast drops any fraction of a second.
                LocalDateTime plusSeconds = ((LocalDateTime) value).plusSeconds((long) f5);
                function1.invoke(plusSeconds);
            } else {
                UnaryFunction function12 = this.onTick;
                LocalDateTime plusSeconds2 = LocalDateTime.now().plusSeconds((long) f5);
                function12.invoke(plusSeconds2);
            }
        }
        Boolean bool = (Boolean) this.running.getValue();
        return bool;
    }
}
