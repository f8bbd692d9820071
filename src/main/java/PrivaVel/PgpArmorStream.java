/*
 * Reads and writes ASCII-armored PGP text: a BEGIN line, "Name: value" headers, a blank line,
 * base64 data, an "=" line with a 24-bit checksum, and an END line, with clear-signed messages
 * (type 6) carrying dash-escaped signed text before a signature block. parseArmoredText and
 * writeArmor work on whole ByteBuffers, while setInput with readBytes, and setOutput with
 * writeBytes and finish, stream the same format through an InputStream or OutputStream in chunks
 * of up to 1572864 bytes. Both parsing paths feed lines to processLine, whose parseState field
 * drives the grammar. The streaming paths reuse readBuffer, writeBuffer and pendingOutput with
 * different meanings for reading and writing.
 */
package PrivaVel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

class PgpArmorStream extends ArmorStreamBase implements ReadableStream, WritableStream {
  // 0-6: armor type as named by armorTypeName, 99: stream is not armored
  private int armorType;
  /**
   * Kept parallel to headerValues: index i of each list describes the same header.
   */
  private Vector<String> headerNames=new Vector<String>();
  private Vector<String> headerValues=new Vector<String>();
  /**
   * Decoded data of the armor block for parseArmoredText and writeArmor; the streaming paths do
   * not use it.
   */
  private ByteBuffer dataBuffer=new ByteBuffer();
  /**
   * Comma-joined values of the "Hash" headers of a signed message, for example "SHA256,SHA512".
   */
  private ByteBuffer hashBuffer=new ByteBuffer();
  /**
   * Signed text of a type 6 message, lines joined by CRLF with dash-escapes removed.
   */
  private ByteBuffer hashText=new ByteBuffer();
  // Base64 characters of the data lines not yet decoded: a line need not hold whole 4-character units.
  private ByteBuffer base64Text=new ByteBuffer();
  // 0: begin line, 1: headers, 2: signed text, 3: data, 4: checksum, 5: end
  private int parseState;
  /**
   * Width of base64 output lines and of wrapped header lines; reset sets it to 64.
   */
  private int lineWidth;
  /**
   * Cleared once a signed-text line has been produced; it decides whether a CRLF goes before the
   * next line and, in checkEndLine, whether the type returns to 6.
   */
  private boolean firstLine;
  /**
   * Turns header wrapping in writeHeaderBlock on or off; reset turns it on.
   */
  private boolean wrapHeaders;
  /**
   * When reading, decoded bytes ready for readBytes; when writing, raw data bytes waiting to be
   * base64-encoded by flushEncoded.
   */
  private byte[] readBuffer=new byte[1572864];
  /**
   * When reading, decoded bytes that did not fit into readBuffer; when writing, base64 text
   * shorter than a full line or a signed-text line without its newline yet.
   */
  private ByteBuffer pendingOutput=new ByteBuffer();
  private int readPos;
  private int readLimit;
  /**
   * When reading, raw input from which readLine cuts lines; when writing, signed text passed with
   * forChecksum set.
   */
  private byte[] writeBuffer=new byte[1572864];
  private int writePos;
  private int writeLimit;
  /**
   * Running 24-bit checksum over the data bytes; the streaming paths seed it with 11994318, the
   * same seed encodeChecksum uses, so both paths agree.
   */
  private int checksum;
  private InputStream input;
  private OutputStream output;
  private ProgressListener progressListener;

  /**
   * reset clears the headers, so the Version header is added after it and is the only header a new
   * instance has.
   */
  public PgpArmorStream() {
    reset();
    String version=ArmorUtil.getVersion();

    if(!TextUtil.isBlank(version)){
      headerNames.add("Version");
      headerValues.add(version);
    }

    readPos=0;
    readLimit=0;
    writePos=0;
    writeLimit=0;
    checksum=0;
    input=null;
    output=null;
    progressListener=null;
  }

  public int headerCount(){
    return headerNames.size();
  }

  /**
   * Truncates both lists to pos entries, or pads them with nulls when pos is larger; it does not
   * remove one entry. processLine passes headerCount()+1 to open an empty slot for a new header.
   */
  public void removeHeader(int pos){
    this.headerNames.setSize(pos);
    this.headerValues.setSize(pos);
  }

  public String headerName(int pos){
    return headerNames.get(pos);
  }

  public void setHeaderName(int pos, String value){
    headerNames.set(pos, value);
  }

  public String headerValue(int pos){
    return headerValues.get(pos);
  }

  public void setHeaderValue(int pos, String value){
    headerValues.set(pos, value);
  }

  public int armorTypeValue(){
    return armorType;
  }

  public void setArmorType(int value){
    this.armorType=value;
  }

  public void setWrapHeaders(boolean value){
    this.wrapHeaders = value;
  }

  public String getHashText(){
    return hashText.asString();
  }

  public void setHashText(String value) {
    hashText.set(value);
  }

  public String getHashHeader(){
    return hashBuffer.asString();
  }

  public void setHashHeader(String value){
    hashBuffer.set(value);
  }

  public byte[] getBuffer(){
    return dataBuffer.array();
  }

  public int getBufferLength(){
    return dataBuffer.length();
  }

  public void appendBuffer(byte[] buffer, int length){
    dataBuffer.append(buffer, length);
  }

  // Parses armored text into headers, signed text and data.
  // If the consume flag is set, text without an armor block is accepted and the input is cut at the parsed position.
  public void parseArmoredText(ByteBuffer input, boolean consume) throws DriverException {

    // Checked before reset, so rejecting empty input leaves the previous headers and data
    // untouched.
    if(input.length() <= 0){
      throw new DriverException(101, ArmorUtil.getMessage(101));
    }

    // Clears every header, including the Version header added by the constructor.
    reset();
    ByteBuffer line=new ByteBuffer();
    ByteBuffer output=new ByteBuffer();

    int start=0;
    int pos=0;
    String s=input.asString();

    do{
      start=pos;
      pos=s.indexOf("\n", start);

      // The last line has no newline, so it runs to the end of the input.
      if(pos < 0){
        pos=input.length();
      }

      line.set(s.substring(start, pos));
      ArmorUtil.normalizeLine(line);
      output.clear();
      processLine(line, output);

      // State 2 collects signed text and state 3 decoded data. In state 4 the output holds the
      // four checksum characters, which are compared with the checksum of all data decoded so far;
      // the checksum line follows the data, so dataBuffer is complete by then.
      switch(parseState){
        case 2:
          hashText.append(output.array(), output.length());
          break;
        case 3:
          dataBuffer.append(output.array(), output.length());
          break;
        case 4:
          ByteBuffer checksum=new ByteBuffer();
          encodeChecksum(this.dataBuffer, checksum);

          if(!checksum.matches(output.asString())){
            throw new DriverException(103, ArmorUtil.getMessage(103));
          }
      }
    } while(++pos <= input.length() && parseState != 5);

    // With consume set, text in which no BEGIN line was found (state still 0) is accepted; any
    // other unfinished block is an error.
    if(parseState != 5 && (!consume || parseState != 0)){
      throw new DriverException(101, ArmorUtil.getMessage(101));
    }

    if(consume){
      input.skip(pos);
    }
  }

  public void writeArmor(ByteBuffer output){
    ByteBuffer checksum=new ByteBuffer();
    int type=armorType;

    // A signed message is written as its signed-text block followed by a signature block, so type
    // becomes 5 for the second half.
    if(type == 6){
      this.writeHeaderBlock(this.armorType, output, true);
      int start=0;
      int pos=0;

      do{
        start=pos;
        pos=hashText.indexOf("\n", start);

        if(pos < 0){
          pos=hashText.length();
        }

        ByteBuffer line=new ByteBuffer();
        // Takes pos-start characters from start, that is, one line without its newline; formatLine
        // then dash-escapes it and ends it with CRLF.
        line.set(hashText.substring(start), pos - start);
        formatLine(line);
        output.append(line.asString());

      } while (++pos <= hashText.length());

      type=5;
    }

    this.writeHeaderBlock(type, output, false);
    output.appendEncoded(dataBuffer.array(), dataBuffer.length());

    // The checksum line must start on a line of its own, so a newline is added only when the
    // encoded data did not end with one.
    if(output.charAt(output.length() - 1) != '\n'){
      output.append("\r\n");
    }

    output.append("=");
    encodeChecksum(dataBuffer, checksum);
    output.append(checksum.asString());
    output.append("\r\n");
    output.append("-----END ");
    output.append(PgpArmorStream.armorTypeName(type));
    output.append("-----");
    output.append("\r\n");
  }

  /**
   * Case-sensitive match; it returns the first matching index, and -1 for a blank name or no
   * match.
   */
  public int indexOfHeader(String name){
    if(TextUtil.isBlank(name)){
      return -1;
    }

    for(int i=0; i < this.headerCount(); i++){
      if(name.equals(this.headerName(i))){
        return i;
      }
    }

    return -1;
  }

  public void setProgressListener(ProgressListener progressListener){
    this.progressListener=progressListener;
  }

  /**
   * Reads one byte to decide the mode. If it does not start armor, the byte is kept in readBuffer
   * so the first readBytes returns it, and type 99 makes every later read pass input through
   * undecoded. Otherwise lines are parsed until the header block ends.
   */
  public void setInput(InputStream input, boolean skipChecks) throws DriverException {
    this.reset();
    this.input=input;
    // Same seed as encodeChecksum, so the checksum built chunk by chunk matches the one
    // parseArmoredText computes over the whole data.
    this.checksum=11994318;
    byte[] buffer=new byte[1];
    int bytesRead=0;

    try{
      bytesRead=this.input.read(buffer, 0, 1);

      if(!skipChecks && bytesRead < 1){
        throw new DriverException(141, ArmorUtil.getMessage(141));
      }

      reportProgress((long)bytesRead);

      if(bytesRead < 1 || !ArmorUtil.isArmorStart((byte)(buffer[0] & 0x00FF))){
        readBuffer[readLimit++]=(byte)(buffer[0] & 0x00FF);
        armorType=99;
        return;
      }
    } catch(IOException ex){
      throw new DriverException(115, "An I/O exception has occurred: " + DriverException.describe(ex));
    }

    ByteBuffer line=new ByteBuffer();
    // The byte already read is the first character of the BEGIN line, so the line starts with it.
    line.set(buffer, 1);
    ByteBuffer output=new ByteBuffer();

    do{
      if(readLine(line) < 0){
        throw new DriverException(101, ArmorUtil.getMessage(101));
      }

      processLine(line, output);
      line.clear();
      output.clear();
    } while(parseState != 2 && parseState != 3 && parseState != 4);
  }

  @Override
  public int readBytes(byte[] buffer, int length) throws DriverException {
    return this.readBytesInternal(buffer, length, false);
  }

  public int readBytesInternal(byte[] buffer, int length, boolean forChecksum) throws DriverException {
    // The first byte goes through readByte, so -1 comes back only when nothing is left; after
    // that, a count smaller than length marks the end. Example: length 10 with 4 bytes left
    // returns 4.
    int value=this.readByte(forChecksum);

    if(value == -1){
      return value;
    }

    buffer[0]=(byte)value;
    int offset=1;
    length--;

    // length is the count of bytes wanted, not an offset. The method returns fewer bytes when
    // the source runs out.
    while(length > 0){
      if(readPos >= readLimit){
        this.fillReadBuffer(forChecksum);

        if(readLimit == 0){
          return offset;
        }
      }

      int count=length < readLimit - readPos ? length : readLimit - readPos;
      ArmorUtil.copy(readBuffer, readPos, buffer, offset, count);
      length-=count;
      readPos+=count;
      offset+=count;
    }

    return offset;
  }

  @Override
  public int read() throws DriverException {
    return this.readByte(false);
  }

  /**
   * Returns 0 to 255, or -1 when a refill yields no bytes; forChecksum picks whether signed text
   * or data is read.
   */
  public int readByte(boolean forChecksum) throws DriverException {
    int value=-1;

    if(readPos >= readLimit){
      this.fillReadBuffer(forChecksum);

      if(readLimit == 0){
        return value;
      }
    }

    return (int)(readBuffer[readPos++] & 0x00FF);
  }

  /**
   * Headers, type and hash header must be set before this call, because the BEGIN block is written
   * here.
   */
  public void setOutput(OutputStream output) throws DriverException {
    this.output=output;
    pendingOutput.clear();
    readPos=0;
    readLimit=0;
    writePos=0;
    writeLimit=0;
    checksum=11994318;

    // Type 99 writes raw bytes with no armor at all.
    if(armorType == 99){
      return;
    }

    // A signed message expects signed text first (state 2); flushEncoded moves to state 3 when the
    // signature block begins.
    parseState=armorType == 6 ? 2 : 3;
    ByteBuffer armor=new ByteBuffer();
    this.writeHeaderBlock(armorType, armor, armorType == 6);
    this.writeOut(armor.array(), 0, armor.length());
  }

  @Override
  public void finish(boolean forChecksum) throws DriverException {
    if(this.armorType == 99){
      return;
    }

    // Encodes the remaining data; the base64 tail shorter than lineWidth stays in pendingOutput
    // and is written below as the last data line.
    this.flushEncoded(false);

    if(pendingOutput.length() > 0){
      pendingOutput.append("\r\n");
      this.writeOut(pendingOutput.array(), 0, pendingOutput.length());
      pendingOutput.clear();
    }

    ByteBuffer suffix=new ByteBuffer();
    ByteBuffer crc=new ByteBuffer();
    suffix.append("=");
    encodeCrc(checksum, crc);
    suffix.append(crc.asString());
    suffix.append("\r\n");
    suffix.append("-----END ");
    // A signed message ends with the signature block, so its END line names type 5.
    suffix.append(armorTypeName(this.armorType == 6 ? 5 : this.armorType));
    suffix.append("-----");
    suffix.append("\r\n");
    this.writeOut(suffix.array(), 0, suffix.length());
    parseState=5;
  }

  @Override
  public void writeBytes(byte[] buffer, int length) throws DriverException {
    this.writeBytesInternal(buffer, length, false);
  }

  /**
   * With forChecksum set the bytes are signed text collected in writeBuffer, otherwise they are
   * data collected in readBuffer. A full buffer is flushed first. Example: 2,000,000 data bytes
   * copy 1,572,864, flush, then copy 427,136.
   */
  public void writeBytesInternal(byte[] buffer, int length, boolean forChecksum) throws DriverException {
    if(this.armorType == 99){
      this.writeOut(buffer, 0, length);
      return;
    }

    int sourceOffset=0;
    int count;

    for(int towrite=length; towrite > 0; towrite-=count){
      if((forChecksum ? writeLimit : readLimit) >= 1572864){
        this.flushEncoded(forChecksum);
      }

      count=ArmorUtil.min(towrite, 1572864 - (forChecksum ? writeLimit : readLimit));
      ArmorUtil.copy(buffer, sourceOffset, (forChecksum ? writeBuffer : readBuffer),(forChecksum ? writeLimit : readLimit), count);

      if(forChecksum){
        writeLimit+=count;
      } else{
        readLimit+=count;
      }

      sourceOffset+=count;
    }
  }

  @Override
  public void flush() throws DriverException {
    // Only a full data buffer is encoded here; a smaller amount stays buffered until finish or a
    // later write.
    if(readLimit >= 1572864){
      this.flushEncoded(false);
    }

    try{
      output.flush();
    } catch(IOException ex){
      ByteBuffer message=new ByteBuffer();
      message.set("An I/O exception has occurred: ");
      message.append(DriverException.describe(ex));
      throw new DriverException(ex, 116, message.asString());
    }
  }

  /**
   * Restores type 0, state 0, width 64 and header wrapping; later calls rely on these defaults.
   */
  private void reset(){
    headerNames.clear();
    headerValues.clear();
    dataBuffer.clear();
    hashBuffer.clear();
    hashText.clear();
    base64Text.clear();
    armorType=0;
    parseState=0;
    lineWidth=64;
    firstLine=true;
    wrapHeaders=true;
    pendingOutput.clear();
    readPos=0;
    readLimit=0;
    writePos=0;
    writeLimit=0;
    checksum=0;
  }

  private void fillReadBuffer(boolean forChecksum) throws DriverException {
    readPos=0;
    readLimit=0;

    // Pass-through mode: raw bytes are copied with no decoding and no checksum; a read of -1
    // becomes an empty buffer.
    if(armorType == 99){
      try{
        readLimit=input.read(readBuffer, 0, 1572864);

        if(readLimit < 0){
          readLimit=0;
        }

        reportProgress((long)readLimit);
      } catch(IOException e){
        throw new DriverException(115, "An I/O exception has occurred: " + DriverException.describe(e));
      }

      return;
    }

    if(input == null){
      throw new DriverException(101, ArmorUtil.getMessage(101));
    }

    // Leftover decoded bytes from the previous fill go first so the order of the data is kept; at
    // most one full buffer is taken per fill.
    if(this.pendingOutput.length() >= 1572864){
      ArmorUtil.copy(this.pendingOutput.array(), 0, readBuffer, readLimit, 1572864);
      readLimit+=1572864;
      pendingOutput.skip(readLimit);
    } else if(this.pendingOutput.length() > 0){
      ArmorUtil.copy(this.pendingOutput.array(), 0, readBuffer, readLimit, this.pendingOutput.length());
      readLimit+=this.pendingOutput.length();
      this.pendingOutput.clear();
    }

    ByteBuffer line=new ByteBuffer();
    ByteBuffer output=new ByteBuffer();
    ByteBuffer tempCrc=new ByteBuffer();

    // Parsing goes on until END, a full buffer, or a move into the part not being read. Reading
    // signed text (state 2) therefore also parses the signature headers and stops on entering
    // state 3, leaving the data for later reads.
    while(parseState != 5 && readLimit < 1572864 && (parseState != 3 && parseState != 2 || parseState == (forChecksum ? 2 : 3))){
      line.clear();
      output.clear();

      if(readLine(line) >= 0){
        processLine(line, output);

        // Decoded bytes that do not fit are kept in pendingOutput for the next fill.
        if(parseState == 3 || parseState == 2){
          int count=1572864 - readLimit;

          if(output.length() > count){
            pendingOutput.set(output.slice(count), output.length() - count);
          } else{
            count=output.length();
          }

          ArmorUtil.copy(output.array(), 0, readBuffer, readLimit, count);
          readLimit+=count;
          continue;
        }

        // The "=" line's four characters are kept for the comparison below.
        if(parseState == 4){
          tempCrc.append(output);
        }
        continue;
      }

      // Input ended: this is allowed only after the END line.
      if(parseState == 5){
        break;
      }

      throw new DriverException(101, ArmorUtil.getMessage(101));
    }

    // The CRC is updated over each filled chunk, so it has to match what parseArmoredText computes.
    if(!forChecksum && readLimit > 0){
      // Signed text read with forChecksum is left out of the checksum, which covers only the data.
      this.checksum=crcUpdate(readBuffer, readLimit, checksum);
    }

    // Runs after the update above, so the checksum also covers data decoded in the same fill as
    // the checksum line.
    if(tempCrc.length() > 0){
      ByteBuffer crc=new ByteBuffer();
      encodeCrc(this.checksum, crc);

      if(!tempCrc.matches(crc.asString())){
        throw new DriverException(103, ArmorUtil.getMessage(103));
      }
    }
  }

  /**
   * Collects one line up to and including "\n", refilling writeBuffer from the input as needed. It
   * returns the normalized length, the raw length for a last line with no newline, or -1 when the
   * input ended with nothing collected.
   */
  private int readLine(ByteBuffer out){
    int lineLength=-1;

    while(true){
      if(writePos < writeLimit) {
        out.append(writeBuffer[writePos]);

        // The break skips the increment, so the newline is stepped over below.
        if(writeBuffer[writePos] == '\n'){
          break;
        }

        writePos++;
        continue;
      }

      writePos=0;
      writeLimit=1572864;

      try{
        writeLimit=input.read(writeBuffer, 0, writeLimit);
        reportProgress((long)writeLimit);
      } catch(IOException ee){
        throw new DriverException(115, "An I/O exception has occurred: " + DriverException.describe(ee));
      }

      if(writeLimit <= 0){
        break;
      }
    }

    if(writePos < writeLimit){
      writePos++;
      ArmorUtil.normalizeLine(out);
      lineLength=out.length();
    } else if(out.length() > 0){
      lineLength=out.length();
    }

    return lineLength;
  }

  // Processes a single line and, possibly, returns some data.
  private void processLine(ByteBuffer line, ByteBuffer output){
    int pos;

    // Signed text keeps its whitespace; lines of every other state are trimmed.
    if(this.parseState != 2){
      line.trim();
    }

    switch(parseState){
      case 0:
        // Blank lines before the BEGIN line are skipped.
        if(line.length() > 0){
          if(!line.startsWith("-----BEGIN ")){
            throw new DriverException(101, ArmorUtil.getMessage(101));
          }

          line.skip(ArmorUtil.lengthOf("-----BEGIN "));

          // The type index is set by the loop; 3 and 4 share a name prefix and are told apart by
          // whether "/" appears in the rest of the line. Type 0 must end at the dashes, or its name
          // would take the part lines too.
          for(armorType=0; armorType < 7; armorType++){
            if(line.startsWith(PgpArmorStream.armorTypeName(armorType) + (armorType == 0 ? "-----" : ""))){
              if(armorType == 3 || armorType == 4){
                armorType = line.indexOf("/") > 0 ? 3 : 4;
              }

              break;
            }
          }

          // No type name matched the text after "-----BEGIN ".
          if(armorType >= 7){
            throw new DriverException(102, ArmorUtil.getMessage(102));
          }

          this.parseState = 1;
        }

        break;
      case 1:
        // The blank line ends the headers; a signed message then continues with its signed text.
        if(line.length() <= 0){
          this.parseState = (this.armorType == 6 ? 2 : 3);
          break;
        }

        // Header name and value are split at the first ": ".
        pos=line.indexOf(": ");

        if(pos < 0){
          throw new DriverException(101, ArmorUtil.getMessage(101));
        }

        ByteBuffer headerName=new ByteBuffer();
        ByteBuffer headerValue=new ByteBuffer();
        headerName.set(line.asString(), pos);
        headerValue.set(line.substring(pos + 2));

        // A signed-text header block may hold only Hash headers; their values are joined with
        // commas.
        if(this.armorType == 6){
          if(!headerName.matches("Hash")){
            throw new DriverException(104, ArmorUtil.getMessage(104));
          }

          if(this.hashBuffer.length() > 0) {
            this.hashBuffer.append(",");
          }

          this.hashBuffer.append(headerValue.asString());
        } else{
          pos = this.indexOfHeader(headerName.asString());

          // A repeated header name has its value appended to the earlier one with no separator:
          // "Comment: ab" then "Comment: cd" gives "abcd".
          if(pos >= 0){
            ByteBuffer existingValue=new ByteBuffer();
            existingValue.set(this.headerValue(pos));
            existingValue.append(headerValue.asString());
            headerValue.set(existingValue.asString());
          } else{
            pos=headerCount();
            removeHeader(pos + 1);
          }

          this.setHeaderName(pos, headerName.asString());
          this.setHeaderValue(pos, headerValue.asString());
        }
        break;
      case 2:
        if(this.armorType != 6){
          throw new DriverException(101, ArmorUtil.getMessage(101));
        }

        // A BEGIN line inside the signed text must open the signature block, whose headers are
        // parsed next as type 5.
        if(line.startsWith("-----BEGIN ")){
          line.skip(ArmorUtil.lengthOf("-----BEGIN "));

          if(!line.startsWith(PgpArmorStream.armorTypeName(5))){
            throw new DriverException(104, ArmorUtil.getMessage(104));
          }

          this.armorType = 5;
          this.parseState = 1;
        } else{
          // Removes the "- " dash-escape that formatLine adds when writing.
          if(line.startsWith("- ")){
            line.skip(ArmorUtil.lengthOf("- "));
          }

          if(firstLine){
            firstLine = false;
          } else {
            output.append("\r\n");
          }

          output.append(line.array(), line.length());
        }

        break;
      case 3:
        // A line of "=" plus four characters is the checksum line; its four characters are
        // returned as output.
        if(line.startsWith("=") && line.length() == 5){
          output.append(line.slice(1), 4);
          this.parseState = 4;
        } else if(line.startsWith("-----END ")){
          checkEndLine(line);
        } else {
          // Only whole 4-character groups are decoded and the rest waits for the next line.
          // Example: 62 pending characters decode 60 and keep 2.
          base64Text.append(line);
          byte[] decoded=TextUtil.decodeBase64(base64Text.asString().substring(0, base64Text.length() / 4 * 4));
          base64Text.skip(base64Text.length() / 4 * 4);
          output.append(decoded, decoded.length);
        }

        break;
      case 4:
        checkEndLine(line);
    }
  }

  /**
   * Blank lines are ignored. The END name must match the current type, which is 5 after a signed
   * message, and a signed message that produced text is then set back to type 6.
   */
  private void checkEndLine(ByteBuffer line){
    if(line.length() > 0){
      if(!line.startsWith("-----END ")){
        throw new DriverException(101, ArmorUtil.getMessage(101));
      }

      line.skip(ArmorUtil.lengthOf("-----END "));

      if(!line.startsWith(PgpArmorStream.armorTypeName(armorType))){
        throw new DriverException(101, ArmorUtil.getMessage(101));
      }

      this.parseState = 5;

      if(!firstLine){
        this.armorType = 6;
      }
    }
  }

  /**
   * Writes the BEGIN line, then either the Hash header or every header, then the blank line that
   * ends the header block.
   */
  private void writeHeaderBlock(int type, ByteBuffer output, boolean forHash) throws DriverException {
    output.append("-----BEGIN ");
    output.append(armorTypeName(type));
    output.append("-----");
    output.append("\r\n");

    if(forHash){
      if(hashBuffer.length()>0){
        output.append("Hash");
        output.append(": ");
        output.append(hashBuffer.asString());

        // Add a newline if necessary.
        if(output.charAt(output.length() - 1) != '\n'){
          output.append("\r\n");
        }
      }
    } else {
      for(int i=0; i<this.headerCount(); i++){
        ByteBuffer name=new ByteBuffer();
        ByteBuffer value=new ByteBuffer();
        name.set(this.headerName(i));
        value.set(this.headerValue(i));

        // Wrap the header if it is too long.
        while(wrapHeaders && value.length() + name.length() + ArmorUtil.lengthOf(": ") > this.lineWidth){
          output.append(name.asString());
          output.append(": ");
          output.append(value.asString(), this.lineWidth - name.length() - ArmorUtil.lengthOf(": "));

          // Add a newline if necessary.
          if(output.charAt(output.length() - 1) != '\n'){
            output.append("\r\n");
          }

          value.skip(this.lineWidth - name.length() - ArmorUtil.lengthOf(": "));
        }

        output.append(name.asString());
        output.append(": ");
        output.append(value.asString());

        // Add a newline if necessary.
        if(output.charAt(output.length() - 1) != '\n'){
          output.append("\r\n");
        }
      }
    }

    output.append("\r\n");
  }

  /**
   * I/O failures are rethrown as DriverException code 116.
   */
  private void writeOut(byte[] buffer, int offsetIn,int count){
    try{
      output.write(buffer, offsetIn, count);
    } catch(IOException ex){
      ByteBuffer message=new ByteBuffer();
      message.set("An I/O exception has occurred: ");
      message.append(DriverException.describe(ex));
      throw new DriverException(ex, 116, message.asString());
    }
  }

  /**
   * Writes the buffered signed text as dash-escaped lines, writes the signature header block when
   * leaving the signed text, then encodes buffered data and writes it in lines of lineWidth.
   * pendingOutput carries the unfinished part from one call to the next.
   */
  private void flushEncoded(boolean forChecksum) throws DriverException {
    if(writeLimit > 0){
      ByteBuffer result=new ByteBuffer();
      result.append(this.pendingOutput);
      pendingOutput.clear();
      int offsetIn;

      for(offsetIn=0; offsetIn<writeLimit;offsetIn++){
        result.append(this.writeBuffer[offsetIn]);

        // If we have a complete line, dash-escape it as
        // appropriate before writing to the output.
        if(writeBuffer[offsetIn] == '\n'){
          formatLine(result);
          this.writeOut(result.array(), 0, result.length());
          result.clear();
        }
      }

      writeLimit=0;

      // With forChecksum set, more signed text may follow, so the incomplete line is kept;
      // otherwise it is written as the last line.
      if(result.length() > 0){
        if(forChecksum){
          this.pendingOutput.append(result);
        } else{
          this.formatLine(result);
          this.writeOut(result.array(), 0, result.length());
        }
      } else if(!forChecksum){
        this.writeOut(CRLF, 0, 2);
      }
    }

    // Runs once: the state becomes 3, so the signature header block is written only when the
    // signed text first gives way to data.
    if(!forChecksum && parseState==2){
      ByteBuffer header=new ByteBuffer(); 
      writeHeaderBlock(5, header, false);
      writeOut(header.array(), 0, header.length());
      parseState=3;
    }
    
    if(readLimit>0){
      checksum=crcUpdate(readBuffer, readLimit, checksum);
      pendingOutput.append(TextUtil.encode(readBuffer, 0, readLimit, false));
      readLimit=0;
      
      int pending=pendingOutput.length();
      int offsetIn=0;
      byte[] buffer=pendingOutput.array();
      
      // Writes full lines only. Example: 100 pending characters at width 64 write one line and
      // keep 36.
      for(; pending >= lineWidth; pending-=lineWidth){
        writeOut(buffer, offsetIn, lineWidth);
        writeOut(CRLF, 0, 2);
        offsetIn+=lineWidth;
      }
      
      pendingOutput.skip(offsetIn);
    }
  }

  /**
   * A line starting with "-" gets a "- " prefix so a reader cannot take it for a BEGIN or END
   * line; every line ends with CRLF.
   */
  private void formatLine(ByteBuffer result){
    ArmorUtil.normalizeLine(result);

    if(result.startsWith("-")){
      ByteBuffer temp=new ByteBuffer();
      temp.set("- ");
      temp.append(result.asString());
      result.set(temp.asString());
    }

    result.append("\r\n");
  }

  private void reportProgress(long size){
    if(this.progressListener != null){
      this.progressListener.reportProgress(size);
    }
  }

  /**
   * Index 0 to 6 gives the name used in BEGIN and END lines; types 3 and 4 share one prefix, and
   * any other value gives "".
   */
  private static String armorTypeName(int type){
    switch(type){
      case 0:
        return "PGP MESSAGE";
      case 1:
        return "PGP PUBLIC KEY BLOCK";
      case 2:
        return "PGP PRIVATE KEY BLOCK";
      case 3:
      case 4:
        return "PGP MESSAGE, PART ";
      case 5:
        return "PGP SIGNATURE";
      case 6:
        return "PGP SIGNED MESSAGE";
      default:
        return "";
    }
  }

  private static int computeCrc(ByteBuffer temp, int crc){
    return crcUpdate(temp.array(), temp.length(), crc);
  }

  /**
   * Table-driven 24-bit checksum: each byte is XORed with bits 16 to 23 of k to pick a table
   * entry, and k is shifted left 8 bits and XORed with it. Higher bits build up in k but never
   * reach the masked index, and encodeCrc drops them.
   */
  private static int crcUpdate(byte[] buffer, int count, int crc){
    if(count <= 0){
      return crc;
    }

    int k=crc;

    for(int offsetIn=0; offsetIn<count ; k=k << 8 ^ ((ArmorUtil.CRC_TABLE[(k >> 16 ^ buffer[offsetIn++]) & 0x00FF])));

    return k;
  }

  /**
   * The low 24 bits become 3 bytes, whose encoding is the four characters processLine expects
   * after "=".
   */
  private static void encodeCrc(int crc, ByteBuffer out){
    crc &= 0x00FFFFFF;
    ByteBuffer temp=new ByteBuffer();
    ArmorUtil.writeMedium(temp, crc, 3);
    out.clear();
    out.appendEncoded(temp.array(), 3);
  }

  /**
   * Whole-buffer form of the checksum, seeded like the streaming path.
   */
  private static void encodeChecksum(ByteBuffer temp, ByteBuffer out){
    encodeCrc(computeCrc(temp, 11994318), out);
  }
}
