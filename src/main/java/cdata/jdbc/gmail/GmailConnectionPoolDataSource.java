package cdata.jdbc.gmail;

import PrivaVel.GmailDriver;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * The data source a connection pool manager uses: each pooled connection holds one connection
 * made by GmailDriver from the URL and properties set here.
 */
public class GmailConnectionPoolDataSource implements ConnectionPoolDataSource {
    private String url = "jdbc:gmail:";
    private Properties properties = new Properties();
    private PrintWriter logWriter;
    private int loginTimeout;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    @Override
    public PooledConnection getPooledConnection() throws SQLException {
        return new GmailPooledConnection(new GmailDriver().connect(url, properties));
    }

    @Override
    public PooledConnection getPooledConnection(String user, String password) throws SQLException {
        Properties info = new Properties();
        info.putAll(properties);
        info.setProperty("User", user);
        info.setProperty("Password", password);
        return new GmailPooledConnection(new GmailDriver().connect(url, info));
    }

    @Override
    public PrintWriter getLogWriter() throws SQLException {
        return logWriter;
    }

    @Override
    public void setLogWriter(PrintWriter out) throws SQLException {
        logWriter = out;
    }

    @Override
    public void setLoginTimeout(int seconds) throws SQLException {
        loginTimeout = seconds;
    }

    @Override
    public int getLoginTimeout() throws SQLException {
        return loginTimeout;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("The driver does not log through java.util.logging.");
    }
}
