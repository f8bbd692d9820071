package PrivaVel;

/* sys_connect: reads the user's Gmail profile, so a wrong token or an unreachable server is an error. */
public class TestConnectionOperation implements Operation {
  @Override
  public void execute(CoreConnection connection, DriverProperties query, Request request) throws MetadataException {
    HttpRequest http = DriverUtil.createHttpRequest(connection);
    AuthHelper.authorize(connection, http);
    http.setEndpoint("https://www.googleapis.com/gmail/v1/users/me/profile");
    new PageIterator(http, new JsonFormat(request.getRowContext())).execute();
  }
}
