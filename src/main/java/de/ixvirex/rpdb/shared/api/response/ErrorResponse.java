/*
 * Describes a server-side error as message, id, path and code, plus optional detail, file, line
 * and backtrace. fromJson unwraps it from a JSON object that has an "error" key. toString(indent)
 * turns it into indented multi-line text, which BulkResponse reuses for its per-entry error
 * output.
 */
package de.ixvirex.rpdb.shared.api.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.stream.Collectors;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ErrorResponse {

    public ErrorResponse() {}

    public ErrorResponse(String message, String id, String path, Short code) {
        this.message = message;
        this.id = id;
        this.path = path;
        this.code = code;
    }

    List<String> backtrace;

    String detailedErrorDescription;

    String file;

    String id;

    String line;

    String message;

    String path;

    Short code;

    // Parses into Container, not into ErrorResponse, so the JSON must wrap the error, as in
    // {"error":{"message":"x","code":404}}. A top-level object without an "error" key yields a
    // null result.
    public static ErrorResponse fromJson(String json) {
        return new Gson().fromJson(json, new TypeToken<Container>() {
        }).error;
    }

    public Short getCode() {
        return code;
    }

    public String getDetailedErrorDescription() {
        return this.detailedErrorDescription;
    }

    public String getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPath() {
        return this.path;
    }

    public void setCode(Short code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Same text as toString(indent) with an empty indent.
        return toString("");
    }

    // Each output line starts with indent. The Path and Detail lines are added only when path is
    // non-null and the detail is non-blank. Message, ID and Code always appear, printing "null"
    // when unset.
    public String toString(String indent) {
        var msg = this.message;
        var id = this.id;
        var path = this.path != null ? indent + " Path  \t-> " + this.path + "\n" : "";
        var code = this.code;
        var detailedMsg =
                this.detailedErrorDescription != null && !this.detailedErrorDescription.isBlank()
                        ? indent + " Detail -> " + this.detailedErrorDescription + "\n"
                        : "";
        var errorFile = "";
        // The file and trace block depends only on line being set. It reads backtrace too, so any
        // error that carries a line is expected to carry a backtrace.
        if (this.line != null) {
            errorFile = this.file;
            var errorLine = this.line;
            // Keeps at most the first six backtrace entries. Each gets four spaces from map and
            // indent plus four more from the join or the prefix below, so every trace line starts
            // with indent and eight spaces.
            var backtrace = ((ErrorResponse) this).backtrace.stream()
                    .limit(0x6).map(a -> "    " + a)
                    .collect(Collectors.joining("\n" + indent + "    "));
            errorFile = indent + " File \t-> " + errorFile + "#" + errorLine + "\n" + indent + " trace \t->\n" + indent + "    " + backtrace;
        }
        var result = indent + " Message -> " + msg + "\n" + indent + " ID    \t-> " +
                id + "\n" + path + indent + " Code  \t-> " + code + "\n" +
                detailedMsg + errorFile;
        return result;
    }

    public static class Container {
        public ErrorResponse error;
    }

}
