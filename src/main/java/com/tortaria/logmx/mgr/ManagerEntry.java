/*
 * Holds a log file manager, its class and an index, and shows the manager's name when turned into
 * a string.
 */
package com.tortaria.logmx.mgr;

public final class ManagerEntry {

	/**
	 * Package-visible, so classes in this package can read or set it without the getter.
	 */
	Class<? extends LogFileManager> managerClass = null;

	LogFileManager manager = null;

	private int index = -1;

	public ManagerEntry(Class<? extends LogFileManager> managerClass,
			LogFileManager manager, int index) {
		super();
		this.managerClass = managerClass;
		this.manager = manager;
		this.index = index;
	}

	/**
	 * @return Returns the managerClass.
	 */
	public final Class<? extends LogFileManager> getManagerClass() {
		return managerClass;
	}

	/**
	 * @return Returns the manager.
	 */
	public final LogFileManager getManager() {
		return manager;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		// Uses the held manager's name, so the manager must be non-null here.
		return manager.getName();
	}

	/**
	 * @return Returns the index.
	 */
	public final int getIndex() {
		return index;
	}

}
