/*
 * Drives the game's screens through Robolectric, where setup() takes each activity through create,
 * start and resume, and checks them through their views and the player database. The helpers do
 * the shared work. agregar adds a player the way a user would, and jugadores reads the stored rows
 * back as "name:gender", with 2 for a girl and 1 otherwise. nombre and icono build list rows,
 * tocar taps a button on Edit and follows the ad screen when one starts, and pregunta checks a
 * question against the dares table. Players added in one step stay in the database for the later
 * steps of the same test.
 */
package com.norratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's jobs, played through the real activities and their layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

	/** Adds a player on the Player screen, following the ad screen when it comes first. */
	private Player agregar(String nombre, boolean chica) {
		ActivityController<Player> controller = Robolectric.buildActivity(Player.class).setup();
		Player p = controller.get();
		((EditText) p.findViewById(R.id.edittext)).setText(nombre);
		// Leaving the radio group untouched stores gender 1 (see "Luis:1" below), and checking
		// radioGirl stores 2.
		if (chica) ((RadioButton) p.findViewById(R.id.radioGirl)).setChecked(true);
		p.findViewById(R.id.btn_add).performClick();
		// Takes the next queued start intent; null means Add started no screen.
		Intent next = shadowOf(p).getNextStartedActivity();
		if (next != null) {
			assertEquals(GameAdActivity.class.getName(), next.getComponent().getClassName());
			// The ad screen itself is never built, so pausing and resuming Player simulates coming
			// back from it.
			controller.pause().resume();
		}
		return p;
	}

	private List<String> jugadores(Activity a) {
		List<String> nombres = new ArrayList<String>();
		// Opens the same "Jug" file at version 1, so onCreate makes the Players table if no player
		// was added yet and the list comes back empty. The query has no ORDER BY, and the
		// assertions expect rows in the order they were added.
		Cursor c = new BaseDeDatos(a, "Jug", null, 1).getReadableDatabase()
				.rawQuery("SELECT name, gender FROM Players", null);
		while (c.moveToNext()) nombres.add(c.getString(0) + ":" + c.getInt(1));
		c.close();
		return nombres;
	}

	private int icono(ListView lista, int posicion) {
		// Passing a null view makes Lista_adaptador inflate a new row and fill it through
		// onEntrada.
		View fila = lista.getAdapter().getView(posicion, null, lista);
		ImageView imagen = (ImageView) fila.findViewById(R.id.imageView_imagen);
		// getCreatedFromResId gives the drawable resource the image was loaded from, so it can be
		// compared with R.drawable ids.
		return shadowOf(imagen.getDrawable()).getCreatedFromResId();
	}

	private String nombre(ListView lista, int posicion) {
		View fila = lista.getAdapter().getView(posicion, null, lista);
		return ((TextView) fila.findViewById(R.id.textname)).getText().toString();
	}

	@Test
	public void startListsPlayersOrShowsYet() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(main.getString(R.string.yet), ((TextView) main.findViewById(R.id.Result)).getText().toString());
		assertEquals(0, ((ListView) main.findViewById(R.id.listview1)).getAdapter().getCount());
		// With no players, the label shows the "yet" string, the list is empty and the banner
		// layout holds two views.
		assertEquals(2, ((LinearLayout) main.findViewById(R.id.banner)).getChildCount());

		agregar("Luis", false);
		agregar("Ana", true);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lista = (ListView) main.findViewById(R.id.listview1);
		assertEquals("", ((TextView) main.findViewById(R.id.Result)).getText().toString());
		assertEquals(2, lista.getAdapter().getCount());
		// Each AdView measures its AdSize in dp times the screen density, for example 50 dp at
		// density 1.5 gives 75 px, and the list must still get a height above zero.
		assertTrue("the banners leave room for the list", lista.getHeight() > 0);
		assertEquals("Luis", nombre(lista, 0));
		assertEquals(R.drawable.player, icono(lista, 0));
		assertEquals("Ana", nombre(lista, 1));
		assertEquals(R.drawable.playergirl, icono(lista, 1));
	}

	@Test
	public void addPlayerStoresANameOnceAndTheListShowsIt() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.btn_player).performClick();
		assertEquals(Player.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		assertTrue(agregar("Ana", true).isFinishing());
		// A second "Ana", even with another gender, keeps Player open, starts nothing and adds no
		// row. The check is on the name alone.
		Player otra = agregar("Ana", false);
		assertFalse(otra.isFinishing());
		assertNull(shadowOf(otra).getNextStartedActivity());
		assertEquals(List.of("Ana:2"), jugadores(main));

		// The list refreshes only when MainActivity is resumed, so pause and resume it before
		// reading the rows.
		controller.pause().resume();
		ListView lista = (ListView) main.findViewById(R.id.listview1);
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Ana", nombre(lista, 0));
	}

	/** Taps a button on Edit and follows the ad screen when it comes first; Edit closes either way. */
	private void tocar(ActivityController<Edit> controller, int boton) {
		Edit edit = controller.get();
		edit.findViewById(boton).performClick();
		Intent next = shadowOf(edit).getNextStartedActivity();
		if (next != null) {
			assertEquals(GameAd2Activity.class.getName(), next.getComponent().getClassName());
			// While the ad screen is pending, Edit must still be open, and it closes only after it
			// is resumed.
			assertFalse(edit.isFinishing());
			controller.pause().resume();
		}
		assertTrue(edit.isFinishing());
	}

	@Test
	public void removePlayerFromTheListOrCancel() {
		agregar("Ana", true);
		agregar("Luis", false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lista = (ListView) main.findViewById(R.id.listview1);
		// Clicks row 0 with id 0, which matches getItemId returning the row's position.
		lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
		Intent abrir = shadowOf(main).getNextStartedActivity();
		assertEquals(Edit.class.getName(), abrir.getComponent().getClassName());

		ActivityController<Edit> cancelar = Robolectric.buildActivity(Edit.class, abrir).setup();
		assertEquals("Ana", ((TextView) cancelar.get().findViewById(R.id.textview1)).getText().toString());
		tocar(cancelar, R.id.btn_no);
		assertEquals(List.of("Ana:2", "Luis:1"), jugadores(main));

		// Reuses the same intent, so this Edit screen names Ana again.
		ActivityController<Edit> borrar = Robolectric.buildActivity(Edit.class, abrir).setup();
		tocar(borrar, R.id.btn_delete);
		assertEquals(List.of("Luis:1"), jugadores(main));
		// A second tap on the same screen deletes nothing more.
		agregar("Ana", true);
		borrar.get().findViewById(R.id.btn_delete).performClick();
		// The new Ana row is added after Luis, so the list shows insertion order.
		assertEquals(List.of("Luis:1", "Ana:2"), jugadores(main));
	}

	@Test
	public void goNeedsTwoPlayers() {
		agregar("Ana", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_go).performClick();
		// With one player, Go sends the user to Player and shows the toast instead of starting the
		// game.
		assertEquals(Player.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("You must add more players!", ShadowToast.getTextOfLatestToast());

		agregar("Luis", false);
		main.findViewById(R.id.btn_go).performClick();
		assertEquals(Ready.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "es")
	public void goToastIsSpanishOnASpanishDevice() {
		// No players at all, and the "es" qualifier picks the Spanish text for the toast.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_go).performClick();
		assertEquals("¡Tienes que jugar con alguien más!", ShadowToast.getTextOfLatestToast());
	}

	private int imagen(Activity a, int boton) {
		return shadowOf(((ImageButton) a.findViewById(boton)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void readyNamesAPlayerAndOffersTruthAndDare() {
		// With no player database yet, Ready still opens and its buttons still work.
		Ready vacio = Robolectric.buildActivity(Ready.class).setup().get();
		// Even with no players, each button sends its "category" extra.
		vacio.findViewById(R.id.Btntruth).performClick();
		assertEquals("truth", shadowOf(vacio).getNextStartedActivity().getStringExtra("category"));
		vacio.findViewById(R.id.Btndare).performClick();
		assertEquals("dare", shadowOf(vacio).getNextStartedActivity().getStringExtra("category"));

		agregar("Ana", true);
		agregar("Luis", false);
		Ready ready = Robolectric.buildActivity(Ready.class).setup().get();
		String nombre = ((TextView) ready.findViewById(R.id.textview1)).getText().toString();
		// Ready may name either player, so the test accepts both.
		assertTrue(nombre, nombre.equals("Ana") || nombre.equals("Luis"));
		assertEquals(R.drawable.truth, imagen(ready, R.id.Btntruth));
		assertEquals(R.drawable.darte, imagen(ready, R.id.Btndare));

		ready.findViewById(R.id.Btntruth).performClick();
		Intent i = shadowOf(ready).getNextStartedActivity();
		assertEquals(Question.class.getName(), i.getComponent().getClassName());
		assertEquals(nombre, i.getStringExtra("nombre"));
		assertEquals("truth", i.getStringExtra("category"));
		ready.findViewById(R.id.Btndare).performClick();
		i = shadowOf(ready).getNextStartedActivity();
		assertEquals(nombre, i.getStringExtra("nombre"));
		assertEquals("dare", i.getStringExtra("category"));
	}

	@Test
	@Config(qualifiers = "es")
	public void readyShowsSpanishImagesOnASpanishDevice() {
		agregar("Ana", true);
		Ready ready = Robolectric.buildActivity(Ready.class).setup().get();
		assertEquals(R.drawable.verdad, imagen(ready, R.id.Btntruth));
		assertEquals(R.drawable.reto, imagen(ready, R.id.Btndare));
	}

	/** Shows a question for Ana and checks it is a row of the category naming Luis in its place. */
	private void pregunta(String category, String columna) {
		// Adding the same names again in a later call is rejected by name, so there are still
		// exactly two players.
		agregar("Ana", true);
		agregar("Luis", false);
		Intent i = new Intent().putExtra("nombre", "Ana").putExtra("category", category);
		// Question is opened as Ana, so Luis is the only other player who can appear in the text.
		Question q = Robolectric.buildActivity(Question.class, i).setup().get();
		assertEquals("Ana", ((TextView) q.findViewById(R.id.textview1)).getText().toString());
		String texto = ((TextView) q.findViewById(R.id.textview2)).getText().toString();

		List<String> filas = new ArrayList<String>();
		// The test expects Question to have put the dares file at this path, the place
		// DataBaseHelper.createDataBase copies it to. It is opened read-only and closed once the
		// rows are read.
		SQLiteDatabase dares = SQLiteDatabase.openDatabase(q.getDatabasePath("dares").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// The column name comes only from the callers, either "english" or "spanish", and the
		// category is passed as a bound argument.
		Cursor c = dares.rawQuery("SELECT " + columna + " FROM retos WHERE category = ?", new String[] {category});
		while (c.moveToNext()) filas.add(c.getString(0).replace("ZZZ", "Luis"));
		dares.close();
		assertTrue(texto, filas.contains(texto));

		q.findViewById(R.id.btn_ok).performClick();
		// Tapping OK closes the question screen.
		assertTrue(q.isFinishing());
	}

	@Test
	public void questionShowsARowOfItsCategoryWithAnotherPlayer() {
		pregunta("truth", "english");
		pregunta("dare", "english");
	}

	@Test
	@Config(qualifiers = "es")
	public void questionIsSpanishOnASpanishDevice() {
		pregunta("dare", "spanish");
	}

	@Test
	public void adScreensReturn() {
		// InterstitialAd.isLoaded returns false here, so onCreate never shows an ad and finishes
		// at once. GameAd2Activity inherits the same onCreate.
		assertTrue(Robolectric.buildActivity(GameAdActivity.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(GameAd2Activity.class).setup().get().isFinishing());
	}
}
