package PrivaVel;

import java.net.Socket;

class BufferedRequestHandler extends BaseHandler
{
   private boolean readingBody = false;
   private ByteBuffer bodyBuffer = new ByteBuffer();
   private int contentLength = 0;
   private ByteBuffer headerBuffer = new ByteBuffer();
   private LocalHttpServer server = null;

   BufferedRequestHandler(LocalHttpServer server, Socket socket, Object data, String method)
   {
      super(server, socket, data, method);
      this.server = server;
   }

   public void onData(byte[] buffer, boolean eof)
   {
      // Once in body mode every chunk is appended; the request is handled when at least
      // Content-Length bytes have arrived.
      if (readingBody)
      {
         bodyBuffer.append(buffer);

         if ((bodyBuffer.length() >= contentLength) && (contentLength > 0))
         {
            server.handleRequest(client, "/", bodyBuffer.asString());
         }

         return;
      }

      headerBuffer.append(buffer);

      if (!eof)
      {
         return;
      }

      // For a GET, the text between "GET " and the next space is taken as the path and handled
      // with an empty body.
      if (headerBuffer.startsWith("GET "))
      {
         if (headerBuffer.length() <= 5)
         {
            return;
         }

         if (headerBuffer.indexOf(" ", 5) < 0)
         {
            return;
         }

         headerBuffer.keepRange(4, headerBuffer.indexOf(" ", 5));
         server.handleRequest(client, headerBuffer.asString(), "");
      }

      if (headerBuffer.startsWith("Content-Length:"))
      {
         // Skips the 15-character header name plus one space before reading the number.
         headerBuffer.skip(16);
         contentLength = headerBuffer.parseInt();
      }

      // an empty line after a Content-Length header starts the body
      if ((headerBuffer.length() == 0) && (contentLength > 0))
      {
         readingBody = true;
         setLineMode(false);
      }

      headerBuffer.clear();
   }
}
