package com.norratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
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
		if (chica) ((RadioButton) p.findViewById(R.id.radioGirl)).setChecked(true);
		p.findViewById(R.id.btn_add).performClick();
		Intent next = shadowOf(p).getNextStartedActivity();
		if (next != null) {
			assertEquals(GameAdActivity.class.getName(), next.getComponent().getClassName());
			controller.pause().resume();
		}
		return p;
	}

	private List<String> jugadores(Activity a) {
		List<String> nombres = new ArrayList<String>();
		Cursor c = new BaseDeDatos(a, "Jug", null, 1).getReadableDatabase()
				.rawQuery("SELECT name, gender FROM Players", null);
		while (c.moveToNext()) nombres.add(c.getString(0) + ":" + c.getInt(1));
		c.close();
		return nombres;
	}

	private int icono(ListView lista, int posicion) {
		View fila = lista.getAdapter().getView(posicion, null, lista);
		ImageView imagen = (ImageView) fila.findViewById(R.id.imageView_imagen);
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
		assertEquals(2, ((LinearLayout) main.findViewById(R.id.banner)).getChildCount());

		agregar("Luis", false);
		agregar("Ana", true);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lista = (ListView) main.findViewById(R.id.listview1);
		assertEquals("", ((TextView) main.findViewById(R.id.Result)).getText().toString());
		assertEquals(2, lista.getAdapter().getCount());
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
		Player otra = agregar("Ana", false);
		assertFalse(otra.isFinishing());
		assertNull(shadowOf(otra).getNextStartedActivity());
		assertEquals(List.of("Ana:2"), jugadores(main));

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
		lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
		Intent abrir = shadowOf(main).getNextStartedActivity();
		assertEquals(Edit.class.getName(), abrir.getComponent().getClassName());

		ActivityController<Edit> cancelar = Robolectric.buildActivity(Edit.class, abrir).setup();
		assertEquals("Ana", ((TextView) cancelar.get().findViewById(R.id.textview1)).getText().toString());
		tocar(cancelar, R.id.btn_no);
		assertEquals(List.of("Ana:2", "Luis:1"), jugadores(main));

		ActivityController<Edit> borrar = Robolectric.buildActivity(Edit.class, abrir).setup();
		tocar(borrar, R.id.btn_delete);
		assertEquals(List.of("Luis:1"), jugadores(main));
		// A second tap on the same screen deletes nothing more.
		agregar("Ana", true);
		borrar.get().findViewById(R.id.btn_delete).performClick();
		assertEquals(List.of("Luis:1", "Ana:2"), jugadores(main));
	}

	@Test
	public void adScreensReturn() {
		assertTrue(Robolectric.buildActivity(GameAdActivity.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(GameAd2Activity.class).setup().get().isFinishing());
	}
}
