/*
 * List of favourite slots, sized for UserFavourites.MAX_FAVOURITES, in which entries whose isExist
 * is false are empty slots. Helpers count and index only the existing entries, find the first free
 * slot, look up matches through Favourite.equals and make deep copies.
 */
package com.dalmenia.betdroid_lib.favourites;

import java.util.ArrayList;
import java.util.List;

public class UFArrayList extends ArrayList<UFSportsListMember> {

    public UFArrayList() {
        super(UserFavourites.MAX_FAVOURITES);
    }

    @Override
    public boolean equals(Object o) {
        // Lists are equal when they have the same size and each position gives the same favourite
        // string; empty slots all give an empty string, so they match each other.
        boolean result = o instanceof UFArrayList;

        if (result) {
            UFArrayList list2 = (UFArrayList) o;
            result = this.size() == list2.size();
            if (result) {
                for (int i = 0; i < this.size(); i++) {
                    String sUf1 = list2.get(i).getFavouriteString();
                    String sUf2 = this.get(i).getFavouriteString();
                    result = sUf2.equals(sUf1);
                    if (!result) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    public List<UFSportsListMember> getCopy() {
        List<UFSportsListMember> cList = new UFArrayList();
        for (UFSportsListMember item : this) {
            // Every member must be a Favourite, since each is cast to build its copy.
            Favourite copy = new Favourite((Favourite) (item));
            cList.add(copy);
        }
        return cList;
    }


    public UFSportsListMember getFreeCell() {
        int numValid = this.getValidNumItems();

        UFSportsListMember result = null;

        // Relies on existing entries sitting at the front, so the first free slot is at index
        // numValid. With 3 existing entries it returns element 3, and it returns null once the
        // limit is reached.
        if (numValid < UserFavourites.MAX_FAVOURITES) {
            result = this.get(numValid);
        }

        return result;
    }

    public UFSportsListMember getItemEquals(Favourite uf) {
        for (UFSportsListMember item : this) {
            if (item.equals(uf)) {
                return item;
            }
        }
        return null;
    }

    public UFSportsListMember getValidItem(int idx) {
        int validNum = 0;
        for (int i = 0; i < this.size(); i++) {
            UFSportsListMember item = this.get(i);
            if (item.isExist()) {
                // idx counts only existing entries: with slots [empty, A, B], idx 1 returns B.
                if (validNum == idx) {
                    return item;
                }
                validNum++;
            }
        }
        return null;
    }

    public int getValidNumItems() {
        int result = 0;
        for (int i = 0; i < this.size(); i++) {
            if (this.get(i).isExist()) {
                result++;
            }
        }

        return result;
    }

    public boolean hasEquals(Favourite uf) {
        for (UFSportsListMember i : this) {
            // Unlike getItemEquals, empty slots are skipped here, so a match can only come from an
            // existing entry.
            if (!i.isExist()) {
                continue;
            }

            if (i.equals(uf)) {
                return true;
            }
        }
        return false;
    }
}
