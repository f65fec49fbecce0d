/*
 * A level number with its display name and character image; getGroups reads its groups from the
 * group table in group-number order.
 */
package com.wellevel.crossword.model;

import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.model.tables.GroupTable;

public class Level {
    
    public int level;
    public String name;
    public RESOURCE characterImage;
    
    public Group[] getGroups() {
        return GroupTable.getGroups(this.level);
    }
    
}
