package app.core;

/** An exception which is thrown, if the server did not correctly response to the client. */
public class ServerErrorException extends Exception {

  private static final long serialVersionUID = -7871327859232753776L;

  public ServerErrorException() {
    super(LocalizedStrings.get("unknown_serverError", false));
  }
}
