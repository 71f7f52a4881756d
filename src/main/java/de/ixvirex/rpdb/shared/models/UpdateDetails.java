/*
 * Lists the created and updated items of type T, a deletedPre list, and the ids of deleted items
 * for one change set. isUpdated treats null lists as empty and ignores deletedPre.
 */
package de.ixvirex.rpdb.shared.models;

import java.util.List;

public class UpdateDetails<T> {

	private List<T> created;
	private List<T> deletedPre;
	private List<T> updated;
	private List<Long> deleted;

	public boolean isUpdated() {
		return (deleted != null && !deleted.isEmpty()) || (updated != null && !updated.isEmpty())
				|| (created != null && !created.isEmpty());
	}

	public List<T> getCreated() {
		return created;
	}

	public List<Long> getDeleted() {
		return deleted;
	}

	public List<T> getDeletedPre() {
		return deletedPre;
	}

	public List<T> getUpdated() {
		return updated;
	}
}
