/*
 * Splits a comma- or semicolon-separated address list into display names and addresses, and keeps
 * the MailAddress entries of one type in step with it. parseInto first drops every entry of the
 * given type, then drives the parser. Each hasNext call scans on from where the last call stopped
 * and fills address and displayName, which the getters then return, so hasNext must run before
 * each pair of getter calls. joinNames goes the other way and rebuilds a display list for one
 * type.
 */
package PrivaVel;

import java.util.Vector;

class AddressListParser {

    /**
     * Scan state, kept across hasNext calls: 0 before an entry, 1 inside an entry, 2 after a '<'
     * that follows a display name.
     */
    private int state = 0;
    private int charCount = 0;
    private int length = 0;
    private char[] ca = null;
    private String address = "";
    private String displayName = "";

    public static void parseInto(Vector list, String inputList, int type) {

        // Walks backwards so that removeElementAt doesn't shift entries that haven't been checked
        // yet.
        for(int j = list.size()-1; j >= 0; j--) {
            if(((MailAddress) list.get(j)).getType() == type) {
                list.removeElementAt(j);
            }
        }

        AddressListParser alp = new AddressListParser(inputList);
        while(alp.hasNext()) {
            list.add(new MailAddress(alp.getDisplayName(), alp.getAddress(), "", type));
        }
    }

    public static String joinNames(Vector addressList, int type) {

        StringBuffer sb = new StringBuffer();

        for(int j = 0; j < addressList.size(); j++) {
            MailAddress address = (MailAddress)addressList.elementAt(j);
            if(address.getType() == type) {
                // The separator goes before every entry but the first, so two matching entries
                // give "A, B" and none gives an empty string.
                if(sb.length() != 0) {
                    sb.append(", ");
                }
                sb.append(address.getDisplayText());
            }
        }

        return sb.toString();
    }


    AddressListParser(String addressList) {
        ca = addressList.toCharArray();
        length = ca.length;
    }

    public boolean hasNext() {

        if(charCount == length) {
            return false; // No more characters.
        }

        address = "";

        displayName = "";
        // start and end bound the current token in ca, and end moves only past non-space
        // characters, so surrounding spaces are trimmed.
        int start = charCount;
        int end = charCount;
        boolean inQuote = false;
        char c ;
        while(charCount < length) {
            c = ca[charCount++];
            if (Character.isWhitespace(c)) {
                continue;
            }
            switch(state) {

            // Start State.
            case 0:     switch (c) {
                    // Ignore preceeding white space or commas.
                    case ',': case ';': continue;
                    default:
                        start = charCount - 1;
                        state = 1;
                    }
                    break;

            case 1:     // Do nothing stay in this state.
                    break;
            // Rest and has a reference address.
            case 2:
                    // In state 2 every character up to the next comma or semicolon extends the
                    // address span, even one inside quotes.
                    if(!Character.isWhitespace(c)) {
                        switch (c) {
                            case ',': case ';':
                                if (ca[start] == '<') {
                                    start ++;
                                }
                                if (ca[end-1] == '>') {
                                    end --;
                                }
                                address = new String(ca, start, end - start);
                                state = 0;
                                return true;
                        }
                    }
                    end = charCount;
                    continue;
            }
            // State one
            if (c == '<' && inQuote == false && end > start) {
                // It is a referenced address
                if (ca[start] == '"') {
                    start++;
                }
                if (ca[end-1] == '"') {
                    end--;
                }

                displayName = new String(ca, start, end - start);
                // Start of address
                start = charCount-1;
                state = 2;
            }
            else {
                if (!Character.isWhitespace(c)) {
                    // Wehave a real character.
                    switch (c) {
                        case '"':
                            inQuote = inQuote ? false: true;
                            break;
                        case '\\':
                        // Inside quotes a backslash skips the next character, so an escaped quote
                        // doesn't toggle inQuote.
                        if (inQuote && charCount < length) {
                            charCount++;
                        }
                        break;
                    }
                    // A comma ends an entry only outside quotes, but a semicolon always does.
                    if ((inQuote == false && c == ',') || c == ';') {
                        // Just an address here
                        if (ca[start] == '<') {
                            start ++;
                        }
                        if (ca[end-1] == '>') {
                            end --;
                        }
                        address = new String(ca, start, end - start);
                        state = 0;
                        return true;
                    }
                }
            }
            end = charCount;
        }
        if (start != end) {
            // Just an address here
            if (ca[start] == '<') {
                start ++;
            }
            if (ca[end-1] == '>') {
                end --;
            }
            address = new String(ca, start, end - start);
        }
        return (start != end);
    }

    public String getAddress() {
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }
}
