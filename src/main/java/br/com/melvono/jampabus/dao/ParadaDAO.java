/*
 * Looks up bus stops and the buses that serve them through the shared DataBaseHelper, joining
 * parada with onibus_parada and, where needed, with onibus or ruas. Every method builds SQL text,
 * runs it, and maps rows by column position into Parada objects (id and two coordinates) or Bus
 * objects. The list methods return null when mapping throws, so callers can tell a failed query
 * from a stop or bus that has no rows.
 */
package br.com.melvono.jampabus.dao;

import android.database.Cursor;
import android.util.Log;

import br.com.melvono.jampabus.model.Bus;
import br.com.melvono.jampabus.model.Parada;
import br.com.melvono.jampabus.util.DataBaseHelper;
import br.com.melvono.jampabus.util.MySingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * Esta classe irá obter(JOIN) pontos de parada de acordo com o endereco
 */
public class ParadaDAO {

    private String tag = "app";
    /**
     * The helper takes its context from MySingleton, fetched each time a ParadaDAO is constructed.
     */
    private DataBaseHelper dataBaseHelper = new DataBaseHelper(MySingleton.getInstance().getContext());

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public List<Parada> getAllWithStreet(String rua, Double x, Double y) {
        List<Parada> list;

        StringBuilder sql = new StringBuilder();
        // DISTINCT is needed because each stop joins to one row per bus and per street, which
        // would otherwise repeat the same stop.
        sql.append("SELECT DISTINCT id,[coordenadax],[coordenaday] from parada");
        sql.append(" INNER JOIN onibus_parada ON parada.[id] = onibus_parada.id_parada");
        sql.append(" INNER JOIN [ruas] ON [ruas].numero = [onibus_parada].numero");
        // Coordinates are matched as text: the Double's string form is wrapped in %, so x = -7.12
        // matches any stored coordinate containing "-7.12", such as -7.1234; fewer decimals widen
        // the area matched.
        sql.append(" where parada.[coordenadax] like '%").append(x).append("%' and parada.[coordenaday] like '%").append(y);
        sql.append("%' AND ruas.endereco like '%").append(escape(rua)).append("%'");

        Cursor rs = dataBaseHelper.run(sql.toString());

        try {

            list = new ArrayList<>();
            while (rs.moveToNext()) {
                Parada vo = new Parada(
                        rs.getInt(0),
                        rs.getDouble(1),
                        rs.getDouble(2)
                );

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

    public List<Bus> getBuses(String id) {
        List<Bus> list;

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT DISTINCT onibus.[numero],onibus.[titulo],onibus.[empresa] FROM parada");
        sql.append(" INNER JOIN [onibus_parada] ON parada.[id] = onibus_parada.id_parada");
        sql.append(" INNER JOIN [onibus] ON [onibus_parada].numero = [onibus].numero");
        // The stop id is compared as quoted text; DISTINCT keeps each bus once even if
        // onibus_parada links it to the stop more than once.
        sql.append(" where parada.[id] = '").append(escape(id)).append("'");

        Cursor rs = dataBaseHelper.run(sql.toString());

        try {

            list = new ArrayList<>();
            while (rs.moveToNext()) {
                Bus vo = new Bus(
                        rs.getString(0),//numero
                        rs.getString(1),//titulo
                        rs.getString(2)//empresa
                );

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

    public List<Parada> getAllAround(String x, String y) {
        List<Parada> list;

        StringBuilder sql = new StringBuilder();
        sql.append("select DISTINCT id,coordenadax,coordenaday from [parada]");
        // The inner join drops stops that no bus serves.
        sql.append(" INNER JOIN [onibus_parada] ON [parada].id = [onibus_parada].id_parada ");
        // This uses the same text-containment match as getAllWithStreet, but the caller supplies
        // the coordinate strings, so their rounding sets how wide the match is.
        sql.append("where [coordenadax] like '%").append(escape(x)).append("%' and [coordenaday] like '%").append(escape(y)).append("%'");

        Cursor rs = dataBaseHelper.run(sql.toString());

        try {

            list = new ArrayList<>();
            while (rs.moveToNext()) {
                Parada vo = new Parada(
                        rs.getInt(0),
                        rs.getDouble(1),
                        rs.getDouble(2)
                );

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


    public List<Parada> getAll(String number) {
        List<Parada> list;

        StringBuilder sql = new StringBuilder();
        // There is no DISTINCT here, so a stop linked to the same bus number twice in
        // onibus_parada appears twice in the list.
        sql.append("SELECT parada.id,parada.[coordenadax],parada.[coordenaday] FROM parada");
        sql.append(" INNER JOIN onibus_parada ON onibus_parada.id_parada = parada.id ");
        sql.append("WHERE onibus_parada.numero = '").append(escape(number)).append("'");

        Cursor rs = dataBaseHelper.run(sql.toString());

        try {

            list = new ArrayList<>();
            while (rs.moveToNext()) {
                Parada vo = new Parada(
                        rs.getInt(0),
                        rs.getDouble(1),
                        rs.getDouble(2)
                );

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

    public Parada get(String id) {
        Parada vo = null;

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT parada.id,parada.[coordenadax],parada.[coordenaday] FROM parada");
        sql.append(" WHERE parada.id = '").append(escape(id)).append("'");

        Cursor rs = dataBaseHelper.run(sql.toString());

        try {

            // If several rows share the id, the loop keeps the last one; with no rows or a failure
            // the result stays null.
            while (rs.moveToNext()) {
                vo = new Parada(
                        rs.getInt(0),
                        rs.getDouble(1),
                        rs.getDouble(2)
                );
            }
        } catch (Exception e) {
            Log.i(tag, "e = " + e.getMessage());
        } finally {
            rs.close();
        }

        return vo;
    }
}
