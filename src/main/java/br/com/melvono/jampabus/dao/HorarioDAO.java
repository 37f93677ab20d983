/*
 * Reads and changes schedule rows in the horarios table. Every call opens the database file at the
 * path the context gives for it and closes it before returning. update and delete match a row by id_horario and
 * report whether any row changed; listarHorarios joins horarios with onibus and parada to build
 * Horario objects for one bus number. The constructor stores the context in a static field
 * shared by all instances and takes the database path from it.
 */
package br.com.melvono.jampabus.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.melvono.jampabus.model.Horario;
import br.com.melvono.jampabus.util.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class HorarioDAO {

    private static final String tag = "jampabus";
    private static String DB_PATH = "/data/data/br.com.melvono.jampabus/databases/";
    private static String DB_NAME = "jampabus.db";
    private static String myPath = DB_PATH + DB_NAME;
    private static Context ctx;
    private SQLiteDatabase myDataBase;
    private DataBaseHelper myDbHelper;

    public HorarioDAO(Context ctx) {
        HorarioDAO.ctx = ctx;
        myPath = ctx.getDatabasePath(DB_NAME).getPath();
    }

    public boolean update(Horario horario) {
        // Each call opens its own read-write handle and closes it in both branches, so nothing
        // stays open between calls.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

        ContentValues ctv = new ContentValues();
        ctv.put("id_horario", horario.getId_horario());
        ctv.put("onibus", horario.getOnibus());
        ctv.put("id_parada", horario.getId_parada());
        ctv.put("share", horario.getShare());
        ctv.put("hora", horario.getHora());
        ctv.put("endereco", horario.getEndereco());

        // The id is concatenated as a number into the where clause; update returns the count of
        // changed rows, so zero (no such id) yields false.
        if (myDataBase.update("horarios", ctv, "id_horario"
                + "=" + horario.getId_horario(), null) > 0) {
            myDataBase.close();
            return true;
        } else {
            myDataBase.close();
            return false;
        }

    }

    public boolean delete(Horario horario) {
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        // Same rule as update: the result is true only when delete removed at least one row.
        if (myDataBase.delete("horarios", "id_horario" + "=" + horario.getId_horario(), null) > 0) {
            myDataBase.close();
            return true;
        } else {
            myDataBase.close();
            return false;
        }

    }

    public List<Horario> listarHorarios(String numero) {
        List<Horario> lista;

        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);
        String safeNumero = numero == null ? null : numero.replace("'", "''");
        String s = "where numero" + " = '" + safeNumero+"'";
        String sql = "SELECT horarios.onibus,onibus.titulo,horarios.id_parada,parada.coordenadax,parada.coordenaday " +
                ",horarios.hora,horarios.endereco, horarios.id_horario from horarios INNER JOIN onibus ON onibus.numero = horarios.onibus " +
                "INNER JOIN parada ON parada.id = horarios.id_parada " + s;
        Cursor rs = myDataBase.rawQuery(sql, null);
        try {

            lista = new ArrayList<Horario>();

            while (rs.moveToNext()) {

                // The argument order differs from the select order: column 2 (id_parada) goes
                // second and column 1 (titulo) goes third.
                Horario vo = new Horario(
                        rs.getString(0), //onibus
                        rs.getInt(2), //id_parada
                        rs.getString(1), //titulo
                        rs.getDouble(3),//coordenada x
                        rs.getDouble(4),//coordenada y
                        rs.getString(5), //hora
                        rs.getString(6),  //endereco
                        rs.getInt(7) //id_horario
                );
                lista.add(vo);
            }
            // The finally block still runs after this return, closing the cursor and the database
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
        // Reached only when mapping throws, after the catch logs it.
        return null;
    }

}
