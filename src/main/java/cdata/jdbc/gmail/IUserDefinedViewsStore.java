/*
 * Contract that lists user-defined view names and returns one view's definition by name.
 */
package cdata.jdbc.gmail;

import java.util.List;

public interface IUserDefinedViewsStore {
    List<String> listViews();

    String getView(String viewName);
}
