/*
 * Collects readings from one Android sensor into a SampleRateTracker, which is created from the
 * sensor type passed to the constructor. register asks for the default sensor of the type given by
 * recorder.getCapacity(), subscribes this listener on the given Handler, and then clears the
 * tracker, so earlier points are dropped. onSensorChanged hands each event's timestamp and values
 * to the tracker until unregister removes the listener. Every method also advances the shared
 * static counters flowIndex and flowState, each kept in 0..127.
 */
package app.tango.o;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import app.tango.internal.SampleRateTracker;

public final class InternalFailureException implements SensorEventListener {
    private static int flowIndex;
    private static int flowState = 1;
    private final int mode;
    /**
     * Owned by this listener and emptied on each register call, so only points received since the
     * last registration remain.
     */
    private final SampleRateTracker recorder;

    public InternalFailureException(int sensorType) {
        this.mode = 1;
        this.recorder = new SampleRateTracker(sensorType);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        int flowState = InternalFailureException.flowState;
        int masked = flowState & 0x2f;
        int combined = flowState ^ 0x2f | masked;
        // The xor-plus-shifted-and form equals plain addition, so next is flowState + 47; starting
        // from 1 it gives 48.
        int next = (masked ^ combined) + ((combined & masked) << 1);
        InternalFailureException.flowIndex = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        int flowState = InternalFailureException.flowState;
        int xor = flowState ^ 0x43;
        int carry = (flowState & 0x43) << 1;
        // Equals flowState + 67, computed as xor plus carry.
        int sum = (xor ^ carry) + ((carry & xor) << 1);
        InternalFailureException.flowIndex = sum % 128;
        int parity = sum % 2;
        // Points are recorded in event order, paired with the sensor timestamp in nanoseconds.
        this.recorder.addPoint(sensorEvent.timestamp, toValues(sensorEvent));
        int flowIndex = InternalFailureException.flowIndex;
        // Twice the OR minus the XOR equals flowIndex + 95.
        int next = ((flowIndex | 0x5f) << 1) - (flowIndex ^ 0x5f);
        InternalFailureException.flowState = next % 128;
        int nextParity = next % 2;
    }

    // Rotation vector readings are turned into orientation angles; other sensors are copied as they are.
    private static float[] toValues(SensorEvent sensorEvent) {
        int flowIndex = InternalFailureException.flowIndex;
        // AND plus OR of the same operands equals flowIndex + 105.
        int i = (flowIndex & 0x69) + (flowIndex | 0x69);
        flowState = i % 128;
        int parity = i % 2;
        // Type 11 is Sensor.TYPE_ROTATION_VECTOR, so only those events are converted to angles.
        if ((sensorEvent.sensor.getType() == 11 ? 0 : 1) != 1) {
            int next = InternalFailureException.flowIndex + 20 - 1;
            flowState = next % 128;
            float[] orientation;
            if ((next % 2 == 0 ? 9 : 37) != 9) {
                float[] rotationMatrix = new float[9];
                // The 9-element matrix then gives azimuth, pitch and roll in radians through
                // getOrientation.
                SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
                orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientation);
            } else {
                float[] rotationMatrix = new float[86];
                SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
                orientation = new float[5];
                SensorManager.getOrientation(rotationMatrix, orientation);
            }
            return orientation;
        }
        // Cloned because the platform may reuse the event's values array for later events.
        float[] values = sensorEvent.values.clone();
        int currentIndex = InternalFailureException.flowIndex;
        int next = (currentIndex & 0x36) + (currentIndex | 0x36) - 1;
        flowState = next % 128;
        int nextParity = next % 2;
        return values;
    }

    public final void register(SensorManager sensorManager, Handler handler) {
        int flowIndex = InternalFailureException.flowIndex;
        // This simplifies to flowIndex + 101, and its parity picks the sampling delay below.
        int i = ((flowIndex ^ 0x65 | flowIndex & 0x65) << 1)
                - ~-(~flowIndex & 0x65 | flowIndex & ~0x65) - 1;
        flowState = i % 128;
        if ((i % 2 == 0 ? 71 : 77) != 77) {
            // An even sum gives delay 0, SENSOR_DELAY_FASTEST; an odd sum gives 1,
            // SENSOR_DELAY_GAME.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(this.recorder.getCapacity()), 0, handler);
        } else {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(this.recorder.getCapacity()), 1, handler);
        }
        // Clearing comes after registration, so events already delivered on the handler's thread
        // by then may still land before the reset.
        this.recorder.clear();
    }

    public final void unregister(SensorManager sensorManager) {
        int flowIndex = InternalFailureException.flowIndex;
        // Equals flowIndex + 109.
        int i = (flowIndex ^ 0x6d) + ((flowIndex & 0x6d) << 1);
        InternalFailureException.flowState = i % 128;
        int parity = i % 2;
        sensorManager.unregisterListener(this);
        int flowState = InternalFailureException.flowState;
        int masked = flowState & 0x7b;
        int doubled = (flowState ^ 0x7b | masked) << 1;
        int negated = -((flowState | 0x7b) & ~masked);
        // doubled plus negated is twice the OR minus the XOR, so next equals flowState + 123.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        InternalFailureException.flowIndex = next % 128;
        int nextParity = next % 2;
    }

    public final SampleRateTracker getRecorder() {
        int flowState = InternalFailureException.flowState;
        // Equals flowState + 95, and the second update below adds 59 to that result.
        int i = ((flowState | 0x5f) << 1) - (flowState ^ 0x5f);
        int index = i % 128;
        flowIndex = index;
        int parity = i % 2;
        SampleRateTracker recorder = this.recorder;
        int next = (index & 0x3b) + (index | 0x3b);
        InternalFailureException.flowState = next % 128;
        int nextParity = next % 2;
        // Returns the live tracker rather than a copy, so the caller sees points that arrive
        // later.
        return recorder;
    }
}
