/*
 * Holds one row of MainActivity's list: a drawable resource id for the icon, a player name and the
 * stored gender code.
 */
package com.norratix;

public class Lista_entrada {

		private int idImage;
		private String name;
		private int gender;
		
		public Lista_entrada(int idImage, String name, int gender){

			this.idImage = idImage;
			this.name = name;
			this.gender = gender;
		}
		
		public String get_name(){
			return(name);
		}
		
		public int get_gender(){
			return(gender);
		}
		
		public int get_idImage() {
			return(idImage);
		}
	
}
