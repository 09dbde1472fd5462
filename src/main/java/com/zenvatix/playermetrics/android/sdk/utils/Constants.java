/*
 * Fixed vocabularies declared as Java enums, with no logic beyond Product's name accessor. Product
 * lists four product lines. PRODUCT_OFFERINGS groups nested enums of event types and parameter
 * values for each product. Eleven event names appear under all four products: BROWSE, DEPOSIT,
 * INIT, LOG_IN, OPEN, REGISTRATION, CLICKED, UPDATE_COUNTRY, UPDATE_FCM, UPDATE_STATE and
 * UNREGISTER. Each product then adds events of its own.
 */
package com.zenvatix.playermetrics.android.sdk.utils;

/**
 * Members of an interface are implicitly public and static, so these nested enums are reachable as
 * Constants.Product and so on without any instance.
 */
public interface Constants {
    /**
     * Reordering constants changes ordinal() and the order of values(), so any code relying on
     * either would shift.
     */
    enum Product {

        CASINO("CASINO"),
        POKER("POKER"),
        SPORTS("SPORTS"),
        BINGO("BINGO");

        /**
         * Each product name equals its constant's name, so getProductName returns the same text as
         * name(). For example, CASINO gives "CASINO".
         */
        private final String productName;

        /**
         * Constructor
         *
         * @param productName product Name
         */
        Product(String productName) {
            this.productName = productName;
        }

        /**
         * Gets the product name
         *
         * @return product name
         */
        public String getProductName() {
            return this.productName;
        }
    }

    /**
     * Enum object which contains the PRODUCT_OFFERINGS events and parameters as enum object
     */
    enum PRODUCT_OFFERINGS {
        /**
         * The lone semicolon declares zero constants, so this enum cannot be instantiated and
         * serves only as a namespace for the per-product enums nested inside.
         */
        ;

        /**
         * Player Metrics poker events and parameters
         */
        public enum POKER {
            /**
             * Same empty-namespace pattern as the enclosing enum. Product-specific enums live
             * inside it.
             */
            ;

            /**
             * 14 events: the eleven shared names plus PLAYED_TABLE, RE_BUY and TOURNAMENT.
             */
            public enum EVENTS {
                BROWSE,
                DEPOSIT,
                INIT,
                LOG_IN,
                OPEN,
                PLAYED_TABLE,
                REGISTRATION,
                RE_BUY,
                TOURNAMENT,
                CLICKED,
                UPDATE_COUNTRY,
                UPDATE_FCM,
                UPDATE_STATE,
                UNREGISTER
            }

            /**
             * Player Metrics DEPOSIT_STATE
             */
            public enum DEPOSIT_STATE {
                C
            }


            /**
             * Player Metrics PLAY_PRODUCT_TYPE
             */
            public enum PLAY_PRODUCT_TYPE {
                /**
                 * This enum holds a constant named POKER inside the enum POKER. Referring to it
                 * outside the enclosing type needs the full path
                 * PRODUCT_OFFERINGS.POKER.PLAY_PRODUCT_TYPE.POKER.
                 */
                SLOTS,
                BLACKJACK,
                ROULETTE,
                POKER,
                OTHER
            }

            /**
             * Player Metrics PLAY_PRODUCT_CATEGORY
             */
            public enum PLAY_PRODUCT_CATEGORY {
                /**
                 * TOURNAMENT here is a different type from EVENTS.TOURNAMENT, so the two never
                 * compare equal.
                 */
                CASH,
                TOURNAMENT
            }

        }

        public enum CASINO {
            ;

            /**
             * 15 events: the shared eleven plus PLAYED_GAME, OPENED_GAME, LOG_IN_FAILED and
             * SESSION_CLOSE_BALANCE.
             */
            public enum EVENTS {
                BROWSE,
                DEPOSIT,
                INIT,
                LOG_IN,
                OPEN,
                PLAYED_GAME,
                OPENED_GAME,
                REGISTRATION,
                CLICKED,
                UPDATE_COUNTRY,
                UPDATE_FCM,
                LOG_IN_FAILED,
                SESSION_CLOSE_BALANCE,
                UPDATE_STATE,
                UNREGISTER
            }

            /**
             * Player Metrics DEPOSIT_STATE
             */
            public enum DEPOSIT_STATE {
                C
            }

            /**
             * Player Metrics PLAY_NETWORK_TYPE
             */
            public enum PLAY_NETWORK_TYPE {
                NET_ENT
            }

            /**
             * Player Metrics PLAY_PRODUCT_TYPE
             */
            public enum PLAY_PRODUCT_TYPE {
                /**
                 * Each nested enum is its own type, so CASINO.PLAY_PRODUCT_TYPE.BLACKJACK is not
                 * equal to POKER's or SPORTS's BLACKJACK, even though the names match.
                 */
                SLOTS,
                BLACKJACK,
                ROULETTE,
                JACKPOTS,
                PROGRESSIVE,
                VIDEO_POKER,
                BACCARET,
                BLACKJACK_LIVE,
                ROULETTE_LIVE,
                JACKPOTS_LIVE,
                MARVEL_LIVE,
                VIDEO_POKER_LIVE,
                OTHER
            }
        }

        /**
         * Bingo's PLAY_NETWORK_TYPE and PLAY_PRODUCT_TYPE declare no constants, so values()
         * returns an empty array for both.
         */
        public enum BINGO {
            ;

            /**
             * 13 events: the shared eleven plus LOG_IN_FAILED and SESSION_CLOSE_BALANCE, with no
             * play events.
             */
            public enum EVENTS {
                BROWSE,
                DEPOSIT,
                INIT,
                LOG_IN,
                OPEN,
                REGISTRATION,
                CLICKED,
                UPDATE_COUNTRY,
                UPDATE_FCM,
                LOG_IN_FAILED,
                SESSION_CLOSE_BALANCE,
                UPDATE_STATE,
                UNREGISTER
            }

            /**
             * Player Metrics DEPOSIT_STATE
             */
            public enum DEPOSIT_STATE {
                C
            }

            /**
             * Player Metrics PLAY_NETWORK_TYPE
             */
            public enum PLAY_NETWORK_TYPE {

            }

            /**
             * Player Metrics PLAY_PRODUCT_TYPE
             */
            public enum PLAY_PRODUCT_TYPE {

            }
        }

        public enum SPORTS {
            ;

            /**
             * 15 events: the shared eleven plus BET_SLIP, PLACED_BET, BET_CONFIRM and
             * SESSION_CLOSE_BALANCE.
             */
            public enum EVENTS {
                BROWSE,
                BET_SLIP,
                DEPOSIT,
                INIT,
                LOG_IN,
                OPEN,
                PLACED_BET,
                BET_CONFIRM,
                REGISTRATION,
                SESSION_CLOSE_BALANCE,
                CLICKED,
                UPDATE_COUNTRY,
                UPDATE_FCM,
                UPDATE_STATE,
                UNREGISTER
            }

            /**
             * Sports names this enum DEPOSIT_METHOD, where the other products use DEPOSIT_STATE,
             * so code that handles every product must use both names.
             */
            public enum DEPOSIT_METHOD {
                C
            }

            public enum DEPOSIT_CURRENCY {
                USD,
                EUR
            }

            public enum PLAY_PRODUCT_TYPE {
                FOOTBALL,
                TENNIS,
                BASKETBALL,
                VOLLEYBALL,
                PREMIER_LEAGUE,
                LEAGUE,
                BLACKJACK,
                ROULETTE,
                OTHER
            }
        }
    }
}
