/*
 * Reads bus lines from the onibus table and street names from ruas through the shared
 * DataBaseHelper. Every query method follows the same shape: build the SQL text, run it, map each
 * cursor row by column position, and return null instead of a list when mapping throws. Callers
 * can therefore tell a failure (null) from an empty result.
 */
package br.com.melvono.jampabus.dao;

import android.database.Cursor;
import android.util.Log;

import br.com.melvono.jampabus.model.Bus;
import br.com.melvono.jampabus.util.DataBaseHelper;
import br.com.melvono.jampabus.util.MySingleton;

import java.util.ArrayList;
import java.util.List;

public class BusDAO {

    private String tag = "app";
    private DataBaseHelper dataBaseHelper = new DataBaseHelper(MySingleton.getInstance().getContext());

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public List<Bus> getAll() {
        List<Bus> list;

        Cursor rs = dataBaseHelper.run("select * from onibus");

        try {

            list = new ArrayList<>();
            while (rs.moveToNext()) {
                // The select * result is read by position, so this depends on the table's column
                // order.
                Bus vo = new Bus(
                            rs.getString(0),//numero
                            rs.getString(1),//titulo
                            rs.getString(2));//empresa

                list.add(vo);
            }
        } catch (Exception e) {
            Log.i(tag, "e = " + e.getMessage());
            list = null;
        } finally {
            rs.close();
        }

        return list;
    }

    public List<Bus> getAllLike(String title) {
        List<Bus> list;

        // The title is wrapped in % on both sides, so any title containing the text matches;
        // searching "Centro" also finds "Via Centro".
        Cursor rs = dataBaseHelper.run("select * from onibus where titulo LIKE '%"+escape(title)+"%'");

        try {

            list = new ArrayList<>();
            while (rs.moveToNext()) {
                Bus vo = new Bus(
                        rs.getString(0),//numero
                        rs.getString(1),//titulo
                        rs.getString(2));//empresa

                list.add(vo);
            }
        } catch (Exception e) {
            Log.i(tag, "e = " + e.getMessage());
            list = null;
        } finally {
            rs.close();
        }

        return list;
    }

    public List<String> getStreets(String way, String number) {
        List<String> list;

        StringBuilder sql = new StringBuilder();
        // The join on onibus keeps only streets whose bus number exists there; only the endereco
        // column is returned, in the order SQLite yields the rows.
        sql.append("select onibus.titulo,onibus.numero,ruas.endereco,ruas.sentido from [ruas]");
        sql.append(" INNER JOIN onibus ON onibus.numero = ruas.numero");
        sql.append(" where ruas.numero = '").append(escape(number)).append("' and ruas.sentido = '").append(escape(way)).append("'");

        Cursor rs = dataBaseHelper.run(sql.toString());

        try {

            list = new ArrayList<>();
            while (rs.moveToNext()) {
                list.add(rs.getString(2));//endereco
            }
        } catch (Exception e) {
            Log.i(tag, "e = " + e.getMessage());
            list = null;
        } finally {
            rs.close();
        }

        return list;
    }

}
