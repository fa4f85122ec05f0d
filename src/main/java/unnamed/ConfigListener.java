package unnamed;

/**
 * Listener given to a calendar popup; it declares no call-back.
 */
interface ConfigListener {
}
