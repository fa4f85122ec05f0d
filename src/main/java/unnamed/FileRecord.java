package unnamed;

import javax.swing.Icon;

/**
 * One row of the managers table: a configured manager class and what its instance supports.
 */
final class FileRecord {

    String className = null;
    boolean classFound = false;
    boolean isManager = false;
    String managerName = null;
    String specVersion = null;
    String protocol = null;
    boolean supportsRandomAccess = false;
    boolean supportsHeaderReading = false;
    boolean supportsFlush = false;
    boolean supportsDelete = false;
    Icon icon = null;
}
