/*
 * Carries the result of one execution: the entry id, the response text capped at MAX_MESSAGE_SIZE
 * characters, the response code and an optional client name. One constructor builds such a result.
 * The other builds a message that toString renders as an empty string when isEntry is set.
 * toString formats either a detailed block with localized labels and separator lines, or a compact
 * form with client, code and text on their own lines.
 */
package de.ixvirex.rpdb.shared.models;

import com.google.gson.annotations.SerializedName;
import app.core.LocalizedStrings;

public class SocketExecutionResponse {
	/**
	 * The maximum number of characters of a response that is kept
	 */
	public static int MAX_MESSAGE_SIZE = 400_000;

	@SerializedName(value = "entry_id")
	private long entryId;
	@SerializedName(value = "response")
	private String response;
	@SerializedName(value = "response_code")
	private Integer responseCode;
	@SerializedName(value = "client_name")
	public String clientName;

	public boolean isEntry;
	public ResponseMessage message;

	public SocketExecutionResponse(long entryId, String response, int responseCode) {
		this.entryId = entryId;
		// The cap applies only in this constructor; objects built by the other constructor or by
		// Gson keep the response as given.
		this.response = limitMessageSize(response);
		this.responseCode = responseCode;
	}

	/**
	 * Limits the given message size to {@link #MAX_MESSAGE_SIZE}.
	 * 
	 * @param message The message to handle
	 * @return The message with the allowed message size
	 */
	public static String limitMessageSize(String message) {
		if (message == null) {
			return null;
		}
		// Example: a 500,000-character message keeps its first 400,000 characters, and a shorter
		// one is returned unchanged.
		return message.length() > MAX_MESSAGE_SIZE ? message.substring(0, MAX_MESSAGE_SIZE) : message;
	}

	public long getEntryId() {
		return entryId;
	}

	public String getResponse() {
		return response;
	}

	public Integer getResponseCode() {
		return responseCode;
	}

	public String toString(boolean detailed) {
		// Entry messages, and results with neither text nor code, render as an empty string.
		if (isEntry || (response == null && responseCode == null)) {
			return "";
		}
		String output = detailed ? "----------------------------------------\n" : "";
		if (clientName != null && !clientName.isEmpty()) {
			if (detailed) {
				output += LocalizedStrings.get("user_client", false) + ": " + clientName + "\n";
			} else {
				output += clientName + "\n";
			}
		} else if (!detailed) {
			// Without a client name, the compact form still writes an empty first line, so the
			// code always stays on the second line.
			output += "\n";
		}
		if (detailed) {
			output += LocalizedStrings.get("return_code", false) + ": " + responseCode + "\n\n";
		} else {
			output += responseCode + "\n";
		}
		output += response != null ? response : "";
		if (detailed) {
			// In detailed form a missing or empty response is shown as <empty> in place of the
			// closing separator.
			if (response == null || response.isEmpty()) {
				output += "<empty>";
			} else {
				output += "----------------------------------------\n";
			}
		}
		return output;
	}

	public SocketExecutionResponse(boolean isEntry, long entryId, ResponseMessage message) {
		super();
		this.isEntry = isEntry;
		this.entryId = entryId;
		this.message = message;
	}
}
