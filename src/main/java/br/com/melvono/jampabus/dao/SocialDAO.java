/*
 * Reads users and their messages from the social_usuario and social_mensagem tables. Each call
 * opens the database file at the path the context gives for it read-only and closes it in a finally block. listar
 * returns joined user-and-message rows, verificaUsuario reports whether the user table is empty,
 * and pegaUsuario returns its first row. Rows become Social objects built from positional columns:
 * seven for a message row and four for a user row.
 */
package br.com.melvono.jampabus.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.melvono.jampabus.model.Social;
import br.com.melvono.jampabus.util.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class SocialDAO {

    private static final String tag = "jampabus";
    private static String DB_PATH = "/data/data/br.com.melvono.jampabus/databases/";
    private static String DB_NAME = "jampabus.db";
    private static String myPath = DB_PATH + DB_NAME;
    private static Context ctx;
    private SQLiteDatabase myDataBase;
    private DataBaseHelper myDbHelper;

    public SocialDAO(Context ctx) {
        SocialDAO.ctx = ctx;
        myPath = ctx.getDatabasePath(DB_NAME).getPath();
    }

    public List<Social> listar() {
        List<Social> lista;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);

        StringBuilder sql = new StringBuilder();
        sql.append("select social_usuario.[id],social_usuario.[nome],social_usuario.[sexo],social_usuario.[url], ");
        sql.append("social_mensagem.[data_hora],social_mensagem.[endereco],social_mensagem.[mensagem] FROM social_usuario ");
        // The join pairs rows whose ids are equal, so only users that have a message row with the
        // same id are listed.
        sql.append("INNER JOIN social_mensagem ON social_usuario.[id] = social_mensagem.id");
        Cursor rs = myDataBase.rawQuery(sql.toString(), null);
        try {
            lista = new ArrayList<>();
            while (rs.moveToNext()) {
                // The arguments follow the select order: user id, nome, sexo and url, then
                // data_hora, endereco and mensagem.
                Social vo = new Social(
                        rs.getString(0),
                        rs.getString(1),
                        rs.getString(2),
                        rs.getString(3),
                        rs.getString(4),
                        rs.getString(5),
                        rs.getString(6)
                );
                lista.add(vo);
            }
            return lista;

        } catch (Exception e) {
            Log.i(tag, "e = " + e.getMessage());
        } finally {
            if (rs != null) {
                rs.close();
                myDataBase.close();
            }
        }
        return null;
    }

    public boolean verificaUsuario() {
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);

        StringBuilder sql = new StringBuilder();
        sql.append("select * from social_usuario");
        Cursor rs = myDataBase.rawQuery(sql.toString(), null);
        try {
            List<Social> lista = new ArrayList<>();
            while (rs.moveToNext()) {
                // The select * result is read by position, so the first four columns of
                // social_usuario must be the ones this constructor expects.
                Social vo = new Social(
                        rs.getString(0),
                        rs.getString(1),
                        rs.getString(2),
                        rs.getString(3)
                );
                lista.add(vo);
            }
            // Returns true when the table has no user and false when one exists; it is also false
            // if reading throws, through the return after the finally block.
            return lista.isEmpty();

        } catch (Exception e) {
            Log.i(tag, "e = " + e.getMessage());
        } finally {
            if (rs != null) {
                rs.close();
                myDataBase.close();
            }
        }
        return false;
    }

    public Social pegaUsuario() {
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);

        StringBuilder sql = new StringBuilder();
        sql.append("select * from social_usuario");
        Cursor rs = myDataBase.rawQuery(sql.toString(), null);
        try {
            List<Social> lista = new ArrayList<>();
            while (rs.moveToNext()) {
                Social vo = new Social(
                        rs.getString(0),
                        rs.getString(1),
                        rs.getString(2),
                        rs.getString(3)
                );
                lista.add(vo);
            }
            // All rows are read, but only the first is returned; an empty table gives null.
            return lista.isEmpty() ? null : lista.get(0);

        } catch (Exception e) {
            Log.i(tag, "e = " + e.getMessage());
        } finally {
            if (rs != null) {
                rs.close();
                myDataBase.close();
            }
        }
        // Null is also the result when reading throws, the same value an empty table gives.
        return null;
    }
}
