package PrivaVel;

/**
 * Most calls take a path, alias and type for the resource. Every method may throw, so callers
 * handle failure separately for each call.
 */
public interface GmailApi
{
    CatalogEntry[] getLabels() throws Exception;
    SchemaEntry[] getThreads(String path) throws Exception;
    /**
     * Only the message calls take an xpath array: this page getter and createMessages.
     */
    TableEntry[] getMessagesPage(String path, String alias, String type, String[] xpath) throws Exception;
    
    ProcedureEntry[] getDrafts(String path, String alias, String type) throws Exception;
    ProcedureEntry[] getHistory(String path, String alias, String type) throws Exception;
    ColumnDefinition[] getMessages(String path, String alias, String type) throws Exception;
    KeyEntry[] getAttachments(String path, String alias, String type) throws Exception;
    KeyEntry[] getFilters(String path, String alias, String type) throws Exception;
    IndexEntry[] getSettings(String path, String alias, String type) throws Exception;
    
    
    /**
     * Create and update calls take whole arrays of rows for one resource.
     */
    void createLabels(CatalogEntry[] row) throws Exception;
    void createThreads(String path,SchemaEntry[] row) throws Exception;
    void createMessages(String path, String alias, String type, String[] xpath, TableEntry[] row) throws Exception;
    void createDrafts(String path, String alias, String type, ProcedureEntry[] source) throws Exception;
    void updateDrafts(String path, String alias, String type, ProcedureEntry[] source) throws Exception;
    void createHistory(String path, String alias, String type, ColumnDefinition[] source) throws Exception;
    void createFilters(String path, String alias, String type, KeyEntry[] source) throws Exception;
    void updateFilters(String path, String alias, String type, KeyEntry[] source) throws Exception;
    void createSettings(String path, String alias, String type, IndexEntry[] source) throws Exception;
}
