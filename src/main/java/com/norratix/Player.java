/*
 * Adds a player by reading the typed name and the checked gender radio button. The pair is
 * inserted into the Players table of the Jug database only if no row already has that exact name.
 * After an insert the screen closes, or about one time in three it first opens GameAdActivity and
 * closes on return. A duplicate name leaves the screen open with nothing saved.
 */
package com.norratix;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Random;

public class Player extends Activity {
	private RadioGroup genderGroup;
    private EditText getname;
    private String name;
    private String set;
    private RadioButton elegido;
    private String s;
    private DataBaseHelper myDbHelper;
    private SQLiteDatabase names;
    /**
     * 1 for boy and 2 otherwise; MainActivity shows the girl icon for any value other than 1.
     */
    private int gender = 1;
    private int comeBack = 0;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_player);
		
		genderGroup = (RadioGroup)findViewById(R.id.radioGroup1);
		getname = (EditText)findViewById(R.id.edittext);
		s = "prueba";
	}
    
public void btn_add(View v){
			
		BaseDeDatos admin = new BaseDeDatos( this, "Jug", null, 1 );
		if(names != null) names.close();
		names = admin.getWritableDatabase();
		
		int selectedId = genderGroup.getCheckedRadioButtonId();
		elegido = (RadioButton)findViewById(selectedId);
		set = elegido.getText().toString();
		// The checked button's label is compared with R.string.boy, so any other label stores
		// gender 2.
		if(set.equals(getResources().getString(R.string.boy))) gender = 1;
		else  gender = 2;
		name = getname.getText().toString();
		
		int vacio = 0;
		// Counts rows that already have this name; a vacio above 0 skips the insert.
		Cursor c = names.rawQuery("SELECT name FROM Players WHERE name =?", new String[] {name});
		
		if(c.moveToFirst())
		{
			do
			{
	             ++vacio;
			}while(c.moveToNext());
		}
		c.close();
		if(vacio == 0){
			ContentValues r = new ContentValues();
			r.put("name", name);
			r.put("gender", gender);
	 
			names.insert("Players",null, r);
			
			Random rand = new Random();
			// Only num == 1, out of 0, 1 and 2, opens the ad screen and sets comeBack.
			int num = rand.nextInt(3); // A number between 0 and 2
			if(num == 1)
			{
				Intent i = new Intent();
				i.setClass(this,GameAdActivity.class);
				startActivity(i);
				comeBack = 1;
			}
			else finish();
		}
		
		
	}
    
    @Override
    public void onResume(){
    	super.onResume();
    	// comeBack is 1 only after the ad screen was started, so coming back from it closes this
    	// screen.
    	if( comeBack == 1){
    		comeBack = 0;
    		finish();}
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(names != null)
        names.close();
    }
		
}
