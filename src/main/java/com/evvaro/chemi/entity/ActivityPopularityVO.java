/*
 * Holds two popularity figures, popularitycity and sexAll, and defines two enums that pair an int
 * id with a display label. Sex and PopularityKind each offer a static lookup from id to label that
 * scans values() in declaration order and returns null when no constant matches.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 活动人气统计VO
 */
public class ActivityPopularityVO implements Serializable{
    private int popularitycity;
    private int sexAll;
   
    
    /**
     * Ids 0 to 2 are fixed per constant; getStrsex(2) walks all, man and miss and returns miss's
     * label, while getStrsex(5) finds nothing and returns null.
     */
    public static enum Sex{
    	all(0,"不限"),
    	man(1,"男"),
    	miss(2,"女");
    	int id;
    	String strsex;
    	Sex(int id,String name){
    		this.id=id;
    		this.strsex=name;
    	}
    	public int getId(){
    		return id;
    	}
    	
    	public static String getStrsex(int getId){
    		Sex[] sexs = Sex.values();
    		for(int i=0;i<sexs.length;i++){
    			if(sexs[i].getId()==getId){
    				return sexs[i].strsex;
    			}
    		}
    		return null;
    	}
    	}
    
    
    
	
   /**
    * Same id-to-label scheme as Sex: getName(1) returns the city constant's label, and an unknown
    * id gives null.
    */
   public static enum PopularityKind{
	   all(0,"全国"),
	   city(1,"同城"),
	   pilace(2,"地点漫游");
	   
	   int id;
	   String name;
	   PopularityKind(int id,String name){
		   this.id=id;
		   this.name=name;
	   }
	   public int getId(){
		   return id;
	   }
	   public String getName(){
		   return name;
	   }
	   
	   /**
	    * Static overload of the instance getName; it matches on id, so PopularityKind.getName(0)
	    * yields the label of all.
	    */
	   public static String getName(int getId){
		PopularityKind[] kind = PopularityKind.values();
		for(int i=0;i<kind.length;i++){
			if(kind[i].getId()==getId){
				return kind[i].name;
			}
		}
		return null;
	   }

	   
   }
   
    
	public int getPopularitycity() {
		return popularitycity;
	}
	public int getSexAll() {
		return sexAll;
	}
	public void setPopularitycity(int popularitycity) {
		this.popularitycity = popularitycity;
	}
	public void setSexAll(int sexAll) {
		this.sexAll = sexAll;
	}
}
