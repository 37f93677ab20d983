/*
 * Calls each DAO's public methods against the bundled database and checks the rows it returns.
 * Before every test DataBaseHelper opens the database, which puts the database file in place as
 * the app would. Some tests also cover empty results for unknown ids, text containing an
 * apostrophe, update and delete results, and that every ParadaDAO query closes its cursor.
 */
package br.com.melvono.jampabus.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.melvono.jampabus.model.Bus;
import br.com.melvono.jampabus.model.Horario;
import br.com.melvono.jampabus.model.Parada;
import br.com.melvono.jampabus.model.Rota;
import br.com.melvono.jampabus.model.Social;
import br.com.melvono.jampabus.util.DataBaseHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DAOs' public calls on the bundled database, put in place by DataBaseHelper as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private Application app;

    @Before
    public void copyDatabase() {
        app = RuntimeEnvironment.getApplication();
        // Only the side effect of opening matters; the returned database is not used.
        new DataBaseHelper(app).getReadableDatabase();
    }

    private static List<Integer> ids(List<Parada> paradas) {
        List<Integer> ids = new ArrayList<>();
        for (Parada parada : paradas) {
            ids.add(parada.getId());
        }
        return ids;
    }

    private static List<String> numeros(List<Bus> buses) {
        List<String> numeros = new ArrayList<>();
        for (Bus bus : buses) {
            numeros.add(bus.getNumero());
        }
        return numeros;
    }

    @Test
    public void stops() {
        ParadaDAO dao = new ParadaDAO();
        assertEquals("[1]", ids(dao.getAllWithStreet("LAGOA", -7.1195, -34.845)).toString());
        // Stop 4 matches the coordinates, but no bus serves it
        assertEquals("[1, 2, 3]", ids(dao.getAllAround("-7.1", "-34.8")).toString());
        assertEquals("[1, 2]", ids(dao.getAll("101")).toString());
        // The comparison relies on Parada's equals across the id and both coordinates.
        assertEquals(new Parada(3, -7.1102, -34.8705), dao.get("3"));
        assertEquals("[1500, 5100]", numeros(dao.getBuses("3")).toString());
    }

    @Test
    public void stopsWithNoRowsAndQuotedText() {
        ParadaDAO dao = new ParadaDAO();
        // An unknown id gives null for a single stop, but the list methods give an empty list
        // rather than null.
        assertNull(dao.get("99"));
        assertEquals(0, dao.getAll("999").size());
        assertEquals(0, dao.getBuses("4").size());
        // The apostrophe must not break the query; the expected result is simply no rows.
        assertEquals(0, dao.getAllWithStreet("D'AGUA", -7.1195, -34.845).size());
    }

    @Test
    public void stopCallsCloseTheirCursors() throws Exception {
        final List<Cursor> cursors = new ArrayList<>();
        ParadaDAO dao = new ParadaDAO();
        // Reflection swaps the private dataBaseHelper field for a subclass that records every
        // cursor its run returns, so the test breaks if that field is renamed.
        Field helper = ParadaDAO.class.getDeclaredField("dataBaseHelper");
        helper.setAccessible(true);
        helper.set(dao, new DataBaseHelper(app) {
            @Override
            public Cursor run(String query) {
                Cursor cursor = super.run(query);
                cursors.add(cursor);
                return cursor;
            }
        });
        dao.getAllWithStreet("LAGOA", -7.1195, -34.845);
        dao.getBuses("3");
        dao.getAllAround("-7.1", "-34.8");
        dao.getAll("101");
        dao.get("3");
        // Five calls giving five cursors shows that each method issues exactly one query through
        // run.
        assertEquals(5, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void buses() {
        BusDAO dao = new BusDAO();
        assertEquals("[101, 1500, 5100, 2300]", numeros(dao.getAll()).toString());
        // Matched inside a title too: "VIA CENTRO"
        assertEquals("[101, 5100]", numeros(dao.getAllLike("centro")).toString());
        // Streets are looked up by direction and bus, and the list keeps the order the DAO
        // returns.
        assertEquals("[LAGOA, AV PRES EPITACIO PESSOA]", dao.getStreets("IDA", "101").toString());
        assertEquals("[AV JOAO MACHADO]", dao.getStreets("VOLTA", "101").toString());
        assertEquals(0, dao.getAllLike("d'agua").size());
    }

    @Test
    public void timetableRows() {
        HorarioDAO dao = new HorarioDAO(app);
        List<Horario> rows = dao.listarHorarios("101");
        assertEquals(2, rows.size());
        Horario first = rows.get(0);
        assertEquals(1, first.getId_horario());
        assertEquals(1, first.getId_parada());
        assertEquals("VIA CENTRO", first.getTitulo());
        assertEquals(-7.1195, first.getParada_x(), 0);
        assertEquals("06:30", first.getHora());

        // update writes the changed hour back, and the fresh read shows "06:45".
        first.setHora("06:45");
        assertTrue(dao.update(first));
        assertEquals("06:45", dao.listarHorarios("101").get(0).getHora());
        // After delete only one of the two rows is left.
        assertTrue(dao.delete(first));
        assertEquals(1, dao.listarHorarios("101").size());

        // Nothing matches a missing id
        assertFalse(dao.update(first));
        assertFalse(dao.delete(first));
        assertEquals(0, dao.listarHorarios("999").size());
    }

    @Test
    public void routesInIdOrder() {
        RotaDAO dao = new RotaDAO(app);
        List<Rota> route = dao.rotaPorOnibus("101");
        assertEquals(2, route.size());
        // Points are "latitude,longitude" strings. The starting point returned by
        // retornaPontoInicialDaRota equals the first point in id order.
        assertEquals("-7.1195,-34.845", route.get(0).getPonto());
        assertEquals("-7.1195,-34.845", dao.retornaPontoInicialDaRota("101").get(0).getPonto());
        assertEquals(0, dao.rotaPorOnibus("999").size());
    }

    @Test
    public void socialRows() {
        SocialDAO dao = new SocialDAO(app);
        List<Social> rows = dao.listar();
        assertEquals(1, rows.size());
        assertEquals("maria", rows.get(0).getNome());
        assertEquals("LAGOA", rows.get(0).getEndereco());
        // verificaUsuario is false while a user row exists and true once the table is emptied
        // below.
        assertFalse(dao.verificaUsuario());
        assertEquals("female", dao.pegaUsuario().getSexo());

        // Opens the copied jampabus.db file read-write straight from the app's database folder,
        // deletes every social_usuario row and closes it before the DAO reads again.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("jampabus.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        db.delete("social_usuario", null, null);
        db.close();
        assertTrue(dao.verificaUsuario());
        assertNull(dao.pegaUsuario());
        // listar joins users with messages, so removing the users leaves it empty too.
        assertEquals(0, dao.listar().size());
    }
}
