package unnamed;

import ro.ixsanix.acces.AccesInterface;

/** Makes a reader's {@link AccesInterface} by class name. */
public final class InterfaceFactory {

    /** Whether entry readers deduct an entry from the subscription (launcher param of the access module). */
    public static boolean deductOnEntry;

    private InterfaceFactory() {
    }

    /**
     * With the no-argument constructor, or with the (reader name, deduct on entry) one (InReader); the reader is
     * named after its class.
     */
    public static AccesInterface create(String className) {
        try {
            Class readerClass = Class.forName(className);
            try {
                // The no-argument constructor is tried first; the two-argument one is used only
                // when it is missing.
                return (AccesInterface) readerClass.getConstructor().newInstance();
            } catch (NoSuchMethodException e) {
                // deductOnEntry is read when the reader is created, so a later change does not
                // affect readers already made.
                return (AccesInterface) readerClass.getConstructor(String.class, boolean.class)
                        .newInstance(readerClass.getSimpleName(), deductOnEntry);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including a constructor that throws, becomes
            // IllegalArgumentException.
            throw new IllegalArgumentException("Cititor necunoscut: " + className, e);
        }
    }
}
