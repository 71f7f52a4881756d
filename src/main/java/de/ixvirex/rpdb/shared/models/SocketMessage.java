/*
 * Gson model for one incoming socket message whose type string selects which single payload field
 * counts. Each payload getter calls getType first and returns null for any other type, so callers
 * see at most one non-null payload per message.
 */
package de.ixvirex.rpdb.shared.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SocketMessage {

	@SerializedName(value = "exec_response")
	private Entry exec_response;

	@SerializedName(value = "exec_response_response")
	private SocketExecutionResponse execResponseResponse;

	@SerializedName(value = "no_db")
	private List<Entry> noDB;

	private String type;
	private Update update;

	public enum Type {
		update("update"), noDB("no_db"), execResponse("exec_response"),
		execResponseResponse("exec_response_response"), unknown("unknown");

		public final String label;

		private Type(String label) {
			this.label = label;
		}
	}

	public Type getType() {
		// Unrecognized labels map to unknown; a null type makes this string switch throw a
		// NullPointerException.
		return switch (type) {
		case "update" -> Type.update;
		case "exec_response" -> Type.execResponse;
		case "exec_response_response" -> Type.execResponseResponse;
		case "no_db" -> Type.noDB;
		default -> Type.unknown;
		};
	}

	public Update getUpdate() {
		return getType() == Type.update ? update : null;
	}

	public SocketExecutionResponse getExecResponseResponse() {
		return getType() == Type.execResponseResponse ? execResponseResponse : null;
	}

	public List<Entry> getNoDBEntries() {
		return getType() == Type.noDB ? noDB : null;
	}

	public Entry getExecResponseEntry() {
		return getType() == Type.execResponse ? exec_response : null;
	}
}
