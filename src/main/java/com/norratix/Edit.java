/*
 * Confirms or cancels removing one player, whose name arrives in the "name" extra from a tap in
 * MainActivity's list. Deleting removes that row from the Players table of the Jug database.
 * Either button then closes the screen, or about one time in three first opens GameAd2Activity and
 * closes once the user comes back from it.
 */
package com.norratix;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class Edit extends Activity {
	
	private String s;
	private String name;
	private EditText getname;
	/**
	 * Set to 1 after the first delete, so repeated taps on the delete button do not run it again.
	 */
	private int borrado = 0;
	private SQLiteDatabase base;
	/**
	 * Set to 1 while GameAd2Activity is in front, so that onResume finishes this screen.
	 */
	private int comeBack = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit);
		
		TextView chosen = (TextView)findViewById(R.id.textview1);
		s = "prueba";
		Bundle b = getIntent().getExtras();
		name = b.getString("name");
		chosen.setText(name);
	}
	
	public void btn_delete(View v){

		// crea una base de datos
        BaseDeDatos admin = new BaseDeDatos( this, "Jug", null, 1 );
        // abre la base de datos
        if( base != null) base.close();
        base = admin.getWritableDatabase();
		// Any connection opened by an earlier tap has just been closed before the new one replaced
		// it.
		if( borrado == 0){
			base.delete("PLayers", " name=?", new String[] {String.valueOf(name)});
			borrado = 1;
			Random rand = new Random();
			// nextInt(3) gives 0, 1 or 2, and only num == 1, one value in three, opens the ad
			// screen.
			int num = rand.nextInt(3); // A number between 0 and 2
			if(num == 1)
			{
				Intent i = new Intent();
				i.setClass(this,GameAd2Activity.class);
				startActivity(i);
				comeBack = 1;
			}
			else finish();
		}
			
	}

	public void btn_no(View v){
		
		Random rand = new Random();
			int num = rand.nextInt(3); // A number between 0 and 2
			if(num == 1)
			{
				Intent i = new Intent();
				i.setClass(this,GameAd2Activity.class);
				startActivity(i);
				comeBack = 1;
			}
			else finish();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs again when the ad screen closes, and finishes this screen instead of leaving it
		// open.
		if( comeBack == 1){
		comeBack = 0;
		finish();}
	}
	
	@Override
    protected void onDestroy()
    {
        super.onDestroy();
        if( base != null)
        base.close();
    }
				
}
