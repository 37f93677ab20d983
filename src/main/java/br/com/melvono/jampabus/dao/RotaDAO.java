/*
 * Loads a bus line's route points from the rotas table, opening the database file at the path the
 * context gives for it, for each query and closing it in a finally block. Both methods run the same query and build the
 * same ordered list of Rota (numero, ponto). On a mapping exception they log it and return null
 * instead of a list.
 */
package br.com.melvono.jampabus.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.melvono.jampabus.model.Rota;
import br.com.melvono.jampabus.util.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class RotaDAO {
    private static final String tag = "jampabus";
    private static String DB_PATH = "/data/data/br.com.melvono.jampabus/databases/";
    private static String DB_NAME = "jampabus.db";
    private static String myPath = DB_PATH + DB_NAME;
    private static Context ctx;
    private SQLiteDatabase myDataBase;
    DataBaseHelper myDbHelper;

    public RotaDAO(Context ctx) {
        RotaDAO.ctx = ctx;
        myPath = ctx.getDatabasePath(DB_NAME).getPath();
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public List<Rota> rotaPorOnibus(String numero) {
        List<Rota> lista;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);

        // Ordering by id_rotas keeps the points in their stored sequence rather than in whatever
        // order SQLite returns them.
        String sql = "select numero,ponto from " +
                "rotas where numero = " + "'" + escape(numero) + "' " +
                "order by id_rotas";
        Cursor rs = myDataBase.rawQuery(sql, null);
        try {

            lista = new ArrayList<Rota>();

            while (rs.moveToNext()) {

                Rota vo = new Rota(
                        rs.getString(0),//numero
                        rs.getString(1)//ponto
                );

                lista.add(vo);
            }
            // The finally block runs after this return, so the cursor and the database are closed
            // once the list is built.
            return lista;

        } catch (Exception e) {
            Log.i(tag, "e = " + e.getMessage());
        } finally {
            if (rs != null) {
                rs.close();
                myDataBase.close();
            }
        }
        // Reached only after an exception while reading rows.
        return null;
    }


    /**
     * Returns every point for the bus in id_rotas order, so the first element is the point with
     * the lowest id_rotas; an empty list means the number has no route rows.
     */
    public List<Rota> retornaPontoInicialDaRota(String numero) {
        List<Rota> lista;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);

        String sql = "select numero,ponto from rotas where numero = " + "'" + escape(numero) + "' " +
                "order by id_rotas";
        Cursor rs = myDataBase.rawQuery(sql, null);
        try {

            lista = new ArrayList<Rota>();

            while (rs.moveToNext()) {

                Rota vo = new Rota(
                        rs.getString(0),//numero
                        rs.getString(1)//ponto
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
}
