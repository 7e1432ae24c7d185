/*
 * Shows one truth or dare for the player named in the "nombre" extra, filtered by the "category"
 * extra that Ready sets to "truth" or "dare". It prepares the "dares" database through
 * DataBaseHelper and draws one random row of the retos table in the device language. It then
 * replaces each "ZZZ" in that text with another player drawn at random from the Jug database. An
 * interstitial ad loads on creation and is shown from btn_ok if it has finished loading, and a
 * banner fills the banner container.
 */
package com.norratix;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class Question extends Activity {
	private String name;
	private String category;
	private String pillado;
	private String nameone;
	private DataBaseHelper myDbHelper;
	private SQLiteDatabase db;
	private File file;
	private SQLiteDatabase eleccion;
	private ListView lista;
	private String nombrechico;
	private String nombrechica;
	private String nombrerandom;
	private SQLiteDatabase names, copia;
	private AdView adView,adView2;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String AD_UNIT_ID2 = "ca-app-pub-0000000000000000/1111111111";
	private InterstitialAd interstitial;
	ArrayList<String> options = new ArrayList<String>();
	/**
	 * Reduced in onCreate to "español" or "english" to choose the text column.
	 */
	private String idioma = Locale.getDefault().getDisplayLanguage(); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_question);
		TextView chosen = (TextView)findViewById(R.id.textview1);
		TextView option = (TextView)findViewById(R.id.textview2);
		lista = (ListView)findViewById(R.id.listview1);
		
		// Loading starts here so the ad may be ready by the time btn_ok calls displayInterstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		
		adView2 = new AdView(this);
	    adView2.setAdSize(AdSize.BANNER);
	    adView2.setAdUnitId(AD_UNIT_ID2);
	        
	    LinearLayout layout = (LinearLayout)findViewById(R.id.banner);
	    layout.addView(adView2);
	    
	    AdRequest adRequest2 = new AdRequest.Builder().build();
	    adView2.loadAd(adRequest2);
		
		Bundle b = getIntent().getExtras();
		name = b.getString("nombre");
		category = b.getString("category");
		chosen.setText(name);
		
		if(idioma.equals("Español") || idioma.equals("español") || idioma.equals("Spanish") || idioma.equals("spanish"))
		{ idioma = "español";}
		else idioma = "english";
		
		// Removes the previous "dares" file before createDataBase runs.
		try{
			  file = getDatabasePath("dares");   
	          file.delete();
			}catch ( SQLiteException ex) {
		}
		
		//extrae un reto de la categoría seleccionada
	 	try {
			
			myDbHelper = new DataBaseHelper(this);
	 
			myDbHelper.createDataBase(this);
	 		
			} catch (IOException ioe) {
	 
			// A failure to create the database is rethrown as an Error, which ends the activity.
			throw new Error("Unable to create database");
	 
			}
	 	myDbHelper.openDataBase();
	 	
	 			db = myDbHelper.getReadableDatabase();
	 			
	 			int vacio = 0;
	 			
	 			
				// Ordering by RANDOM() with a limit of "1" returns one random challenge of the
				// chosen category, so the loop runs at most once.
				Cursor c = db.query("retos",  new String[] {"*"}, "category=?", new String[] {String.valueOf(category)}, null, null, "RANDOM()", "1");
				if(c.moveToFirst())
				{
					do
					{	
						++vacio;
						
						// columna 2: español, columna 1: inglés
						 if(idioma.equals("español")) pillado = c.getString(2);
						  else pillado = c.getString(1);
					}while(c.moveToNext());
				}
				c.close();
				
	 	db.close();
	 	try {
	 		names = SQLiteDatabase.openDatabase(getDatabasePath("Jug").getPath(), null, SQLiteDatabase.OPEN_READONLY);

	 		
	 		}catch (SQLiteException ex) {}
	 	
	 	if(names != null)
	 	{	
	 		// NOT IN (?) with the current name leaves out the chosen player, so someone else is
	 		// picked; column 1 of the full row is read as the name.
	 		Cursor q = names.query("Players",  new String[] {"*"}, "name NOT IN (?)", new String[] {String.valueOf(name)}, null, null, "RANDOM()", "1");
	 		if(q.moveToFirst())
			{
				do
				{
	             nombrerandom = q.getString(1);
				}while(q.moveToNext());
			}
	 		q.close();
	 		names.close();
	 	}
		
		// For example, with nombrerandom "Ana", "Ask ZZZ a question" becomes "Ask Ana a question".
		pillado = pillado.replace("ZZZ", nombrerandom);
		option.setText(pillado);
				
	}
	
	public void displayInterstitial() {
		// If the ad has not loaded yet, nothing is shown and the screen simply closes.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	public void btn_ok(View v){
		
		finish();
		displayInterstitial();
	}
	
@Override
protected void onResume(){
		
		super.onResume();
		TextView chosen = (TextView)findViewById(R.id.textview1);
		// Reads the name from the same extras and shows it again.
		Bundle b = getIntent().getExtras();
		name = b.getString("nombre");
		chosen.setText(name);
}

@Override
protected void onDestroy()
{
    super.onDestroy();
    if(db != null)
    db.close();
}
	
}
