package sms_library;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

import sms.Global_V;

/**
 * The school's database over one JDBC connection, opened on first use from
 * Global_V.databaseSettings (keys url, user and password). The combo boxes call it on the event
 * thread and attendance from the card readers' threads, so every call holds the class lock.
 */
public class Database
{
    private static Connection connection = null;

    private static Connection connection() throws SQLException
    {
        if(connection==null || connection.isClosed())
        {
            Properties p = Global_V.databaseSettings;
            connection = DriverManager.getConnection(p.getProperty("url"), p.getProperty("user"), p.getProperty("password"));
        }
        return connection;
    }

    /**
     * The first column of the first row as JDBC gives it, or null when there is no row or the
     * query fails.
     */
    public static synchronized Object get(String sql)
    {
        Object[][] td = getTable(sql);
        return td.length == 0 ? null : td[0][0];
    }

    /**
     * Every row and column of the result; an empty array, never null, when the query fails.
     */
    public static synchronized Object[][] getTable(String sql)
    {
        ArrayList<Object[]> rows = new ArrayList<>();
        try(Statement st = connection().createStatement(); ResultSet rs = st.executeQuery(sql))
        {
            int cols = rs.getMetaData().getColumnCount();
            while(rs.next())
            {
                Object[] row = new Object[cols];
                for(int i=0;i<cols;i++)
                {
                    row[i] = rs.getObject(i+1);
                }
                rows.add(row);
            }
        }
        catch(SQLException e)
        {
            System.err.println(e.getMessage()+" in "+sql);
            return new Object[0][];
        }
        return rows.toArray(new Object[0][]);
    }

    /**
     * Runs a change; true when it ran.
     */
    public static synchronized boolean exicuteQury(String sql)
    {
        try(Statement st = connection().createStatement())
        {
            st.executeUpdate(sql);
            return true;
        }
        catch(SQLException e)
        {
            System.err.println(e.getMessage()+" in "+sql);
            return false;
        }
    }
}
