package unnamed;

/** A load that needs the network while the device is offline. */
public final class NoInternetException extends Exception {
}
