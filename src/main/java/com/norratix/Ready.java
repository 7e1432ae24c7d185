/*
 * Picks a random player from the Jug database and shows the name. The truth and dare image buttons
 * are drawn in Spanish or English according to the device language. Either button opens Question
 * with that name and a category of "truth" or "dare". onResume runs after onCreate and after each
 * return from Question, drawing a new random player each time, possibly the same one.
 */
package com.norratix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Locale;

public class Ready extends Activity {

	private ImageButton truth, dare;
	private String name;
	private SQLiteDatabase names; 
	private String idioma = Locale.getDefault().getDisplayLanguage(); 
	int gender;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ready);
	
		truth = (ImageButton)findViewById(R.id.Btntruth);
		dare = (ImageButton)findViewById(R.id.Btndare);
		TextView chosen = (TextView)findViewById(R.id.textview1);
		
		// Checks the same four Spanish spellings as MainActivity; any other language gets the
		// English images.
		if(idioma.equals("Español") || idioma.equals("español") || idioma.equals("Spanish") || idioma.equals("spanish"))
		{ truth.setImageResource(R.drawable.verdad); dare.setImageResource(R.drawable.reto);}
		else{  truth.setImageResource(R.drawable.truth); dare.setImageResource(R.drawable.darte);}
		
		try {
			// Opened read-only; if opening throws, names stays null and no name is drawn.
			names = SQLiteDatabase.openDatabase(getDatabasePath("Jug").getPath(), null, SQLiteDatabase.OPEN_READONLY);

			
			}catch (SQLiteException ex) {}
			
	 		if(names != null)
	 		{
	 			// The ordering and limit ride inside the table argument, which query places right
	 			// after FROM, so one random full row comes back; column 1 is read as the name.
	 			Cursor c = names.query("Players Order BY RANDOM() LIMIT 1",  new String[] {"*"}, null, null,null, null,null);
				if(c.moveToFirst())
				{
					do
					{
					
	             name = c.getString(1);
	             chosen.setText(name);
					}while(c.moveToNext());
				}
				c.close();
	 			names.close();
			}

	}
	
	public void btn_truth(View v){
		    if(names != null) names.close();
			Intent i = new Intent();
			// Passes the name drawn by the latest onCreate or onResume; Question uses the category
			// string to filter the retos table.
			i.putExtra("nombre",name);
			i.putExtra("category","truth");
			i.setClass(this,Question.class);
			startActivity(i);
	
	}
	
	public void btn_dare(View v){
		if(names != null) names.close();
		Intent i = new Intent();
		i.putExtra("nombre",name);
		i.putExtra("category","dare");
		i.setClass(this,Question.class);
		startActivity(i);
	}
	
	@Override
	protected void onResume() {
		
			super.onResume();
			
			TextView chosen = (TextView)findViewById(R.id.textview1);
			try {
				names = SQLiteDatabase.openDatabase(getDatabasePath("Jug").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				}catch (SQLiteException ex) {}
			if(names != null)
			{
		 			Cursor c = names.query("Players Order BY RANDOM() LIMIT 1",  new String[] {"*"}, null, null,null, null,null);
					if(c.moveToFirst())
					{
						do
						{
		             name = c.getString(1);
		             chosen.setText(name);
						}while(c.moveToNext());
					}
					c.close();
					names.close();
			}
				}

	}
