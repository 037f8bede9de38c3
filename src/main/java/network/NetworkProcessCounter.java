/*
 * start and finish forward to the synchronized increment and decrement, so all threads update one
 * consistent count. An extra finish leaves the count negative, and isIdle stays false until a
 * matching start brings it back to zero.
 */
package network;

/**
 * Counts the network loads a screen has in flight; each start must be paired with one finish.
 */
public class NetworkProcessCounter {
    private int count = 0;

    public synchronized void increment() {
        count++;
    }

    public synchronized void decrement() {
        count--;
    }

    public void start() {
        increment();
    }

    public void finish() {
        decrement();
    }

    /**
     * True when no load is in flight.
     */
    public synchronized boolean isIdle() {
        return count == 0;
    }
}
