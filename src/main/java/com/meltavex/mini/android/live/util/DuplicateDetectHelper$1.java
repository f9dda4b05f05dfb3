package com.meltavex.mini.android.live.util;

import java.util.Random;

 /**
  * Stress task that adds 2000 random ids from 0 to 19 to a shared detector. Most calls are
  * repeats, and concurrent threads contend on its synchronized add.
  */
 final class DuplicateDetectHelper$1 implements Runnable{
        private DuplicateDetectHelper owner;

        DuplicateDetectHelper$1(DuplicateDetectHelper ownerv) {
            owner = ownerv;
        }
        
        @Override
        public final void run() {
            Random r = new Random();
            for (int i = 0; i < 2000; i++) {
                owner.add(r.nextInt(20));
            }
        }
        
    }
