/*
 * Start screen that lists the saved players from the Players table of the Jug database, each with
 * a boy or girl icon, and hosts two banner ads. Tapping a player opens Edit with that name.
 * btn_player opens Player to add someone, and btn_go opens Ready only once at least two players
 * exist. The list is built in onCreate and rebuilt in onResume, so players added or deleted on
 * other screens show up on return. The device language is reduced to "español" or "english" to
 * pick the toast text.
 */
package com.norratix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity {

      private DataBaseHelper myDbHelper;
      private SQLiteDatabase names;
      private SQLiteDatabase db;
      private File file;
      private SQLiteDatabase eleccion;
      private TextView texto;
      private ArrayList<Lista_entrada> datos;
      private ListView lista;
      private int borrado = 0;
      /**
       * Display name of the default locale's language; onCreate collapses it to one of two values.
       */
      private String idioma = Locale.getDefault().getDisplayLanguage(); 
      private AdView adView, adView2;
      private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
      private static final String AD_UNIT_ID2 = "ca-app-pub-0000000000000000/1111111111";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		
		lista = (ListView) findViewById(R.id.listview1);
		datos = new ArrayList<Lista_entrada>();
		texto = (TextView) findViewById(R.id.Result);
		
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	        
	    // Both banners go into this same container, one after the other.
	    LinearLayout layout = (LinearLayout)findViewById(R.id.banner);
	    layout.addView(adView);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    adView2 = new AdView(this);
	    adView2.setAdSize(AdSize.BANNER);
	    adView2.setAdUnitId(AD_UNIT_ID2);
	        
	    layout = (LinearLayout)findViewById(R.id.banner);
	    layout.addView(adView2);
	    
	    adRequest = new AdRequest.Builder().build();
	    adView2.loadAd(adRequest);
		
		
		// Any of four spellings of Spanish maps to "español"; every other language, for example
		// "Deutsch", maps to "english".
		if(idioma.equals("Español") || idioma.equals("español") || idioma.equals("Spanish") || idioma.equals("spanish"))
		{ idioma = "español";}
		else idioma = "english";
		
		
		 //Borra la base de datos dares
		try{
			  // Removes any existing "dares" database file at startup; Question deletes it again
			  // before calling DataBaseHelper.createDataBase.
			  file = getDatabasePath("dares");   
	          file.delete();
			}catch ( SQLiteException ex) {
		}
		
		BaseDeDatos admin = new BaseDeDatos( this, "Jug", null, 1 );
		
		names = admin.getWritableDatabase();
		if( names != null)
		{
			// Column 0 is the name and column 1 the gender, which is read as text and parsed to an
			// int.
			Cursor c = names.rawQuery("SELECT name,gender FROM Players",null);
			texto.setText("");
			int vacio = 0;
			if(c.moveToFirst())
			{
				do
				{
		             ++vacio;
		             String name = c.getString(0);
		             int gender = Integer.parseInt(c.getString(1));
		             // Gender 1 gets the boy icon; any other value, such as the 2 that Player
		             // stores, gets the girl icon.
		             if (gender == 1) datos.add(new Lista_entrada(
		            		 R.drawable.player,
			                 name, gender));
		             else if ( gender != 1) datos.add(new Lista_entrada(
		            		 R.drawable.playergirl,
			                 name, gender));
				}while(c.moveToNext());
			}
			c.close();
			// vacio counts the rows read; with zero rows the R.string.yet text is shown in the
			// Result view.
			if(vacio<1)
				 texto.append(getResources().getString(R.string.yet));
			}
	
		// The connection is closed here, and each later method reopens it.
		names.close();
		
		 // The adapter gets the row layout and the list; onEntrada fills each row's name text and
		 // image, skipping any view the layout does not contain.
		 Lista_adaptador adaptador = new Lista_adaptador(this,
	                R.layout.entrada, datos) {
	
	            @Override
	            public void onEntrada(Object entrada, View view) {
	                if (entrada != null) {
	                    TextView texto_superior_entrada = (TextView) view
	                            .findViewById(R.id.textname);
	                    if (texto_superior_entrada != null) {
	                    	texto_superior_entrada.setText(((Lista_entrada) entrada)
	                                .get_name());
	                    }
	
	                    ImageView imagen_entrada = (ImageView) view
	                            .findViewById(R.id.imageView_imagen);
	                    if (imagen_entrada != null) {
	                        imagen_entrada.setImageResource((
	                        		(Lista_entrada) entrada)
	                        		.get_idImage());
	                    }
	                    
	                }
	            }
	        };
	
	        lista.setAdapter(adaptador);
	        lista.setOnItemClickListener (new AdapterView.OnItemClickListener() {
	        	
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position,
	                    long id) {
	            	
	            	// The tapped item's name is sent to Edit in the "name" extra, where it selects
	            	// the row to delete.
	            	Lista_entrada elegido = (Lista_entrada) parent.getItemAtPosition(position);
	            	CharSequence nombre = elegido.get_name();
	            	Intent i = new Intent();
	            	i.putExtra("name",nombre);
	            	i.setClass(MainActivity.this,Edit.class);
					startActivity(i);
	            	
	            }
	        });
	}
	
	public void btn_player(View v){
		
		startActivity(new Intent(this,Player.class));
	}
	
	/**
	 * Counts the players by stepping through the cursor. With one player, vacio is 1, so Player
	 * opens with a toast asking for more players; with two or more, Ready opens.
	 */
	public void btn_go(View v)
	{
		BaseDeDatos admin = new BaseDeDatos( this, "Jug", null, 1 );
		
		names = admin.getWritableDatabase();
		if( names != null)
		{
			Cursor c = names.rawQuery("SELECT name,gender FROM Players",null);
			int vacio = 0;
			if(c.moveToFirst())
			{
				do
				{
		             ++vacio;
				}while(c.moveToNext());
			}
			c.close();
			names.close();
			if(vacio<2) {startActivity(new Intent(this,Player.class));
						// The toast text is chosen by the normalized idioma value.
						if(idioma.equals("español")){
							Toast.makeText(getApplicationContext(),"¡Tienes que jugar con alguien más!",Toast.LENGTH_LONG).show();
							}
						else{Toast.makeText(getApplicationContext(),"You must add more players!",Toast.LENGTH_LONG).show();}
			}
			else{	
			Intent i = new Intent();
			i.setClass(this,Ready.class);
		    startActivity(i);}
			}
	}
	
	/**
	 * Runs after onCreate and again after Edit or Player close, rebuilding the list with a fresh
	 * ArrayList and adapter each time.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		lista = (ListView) findViewById(R.id.listview1);
		datos = new ArrayList<Lista_entrada>();
		texto = (TextView) findViewById(R.id.Result);
		
		BaseDeDatos admin = new BaseDeDatos( this, "Jug", null, 1 );
		
		names = admin.getWritableDatabase();
		if( names != null)
		{
			Cursor c = names.rawQuery("SELECT name,gender FROM Players",null);
			texto.setText("");
			int vacio = 0;
			if(c.moveToFirst())
			{
				do
				{
		             ++vacio;
		             String name = c.getString(0);
		             int gender = Integer.parseInt(c.getString(1));
		             if (gender == 1) datos.add(new Lista_entrada(
		            		 R.drawable.player,
			                 name, gender));
		             else if ( gender != 1) datos.add(new Lista_entrada(
		            		 R.drawable.playergirl,
			                 name, gender));
				}while(c.moveToNext());
			}
			c.close();
			if(vacio<1)
				 texto.append(getResources().getString(R.string.yet));
			}
	
		names.close();
		
		 Lista_adaptador adaptador = new Lista_adaptador(this,
	                R.layout.entrada, datos) {
	
	            @Override
	            public void onEntrada(Object entrada, View view) {
	                if (entrada != null) {
	                    TextView texto_superior_entrada = (TextView) view
	                            .findViewById(R.id.textname);
	                    if (texto_superior_entrada != null) {
	                    	texto_superior_entrada.setText(((Lista_entrada) entrada)
	                                .get_name());
	                    }
	
	                    ImageView imagen_entrada = (ImageView) view
	                            .findViewById(R.id.imageView_imagen);
	                    if (imagen_entrada != null) {
	                        imagen_entrada.setImageResource((
	                        		(Lista_entrada) entrada)
	                        		.get_idImage());
	                    }
	                    
	                }
	            }
	        };
	
	        lista.setAdapter(adaptador);
		
	}
}
