/*
 * Single-method contract answering a SelectStatement with an EntryList, given settings and
 * context.
 */
package PrivaVel;

public interface RequestHandler
{
	EntryList<Entry> handle(Settings settings, QueryContext context,
			SelectStatement statement) throws Exception;
}
