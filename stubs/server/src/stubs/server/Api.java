/*
 * Stand-in for the app's GraphQL backend, which can't be had here (see StubServer): the schema that
 * the app's operation documents use, and the data fetchers that compute each answer from the Store
 * and the request. graphql-java parses, validates and executes the documents.
 */
package stubs.server;

import com.google.gson.Gson;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.GraphQLScalarType;
import graphql.schema.PropertyDataFetcher;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import static stubs.server.Store.Failure;
import static stubs.server.Store.User;
import static stubs.server.Store.number;

/**
 * Api holds only static members. build turns SCHEMA and a Store into one GraphQL engine whose
 * fetchers all read or change that shared Store, and a Failure thrown by any fetcher becomes a
 * GraphQL error through the handler made at the end of build.
 */
final class Api {
    /** The length of every served media file, which the dummy feed reports as movie_duration. */
    static final int MEDIA_SECONDS = 180;

    /**
     * Fields with no fetcher named in build, such as every Movie, File, User and PaginationInfo
     * field, are answered by the default fetcher, which reads the map key or the public User field
     * of the same name.
     */
    static final String SCHEMA = """
            scalar DateTime
            enum EOtpType { MISS_CALL RESEND SMS }
            enum EUserCollections { FUN_TV MOB_FRY PRIME_HUT SUPER_MATE SUPER_TUBE TALK_MOVIE USER YUM_CINEMA YUM_VIDEO }
            type Query {
              homepage(limit: Int!, page: Int!): PaginatedGenre!
              genreDetail(genreId: Int!): Genre!
              searchMovieByTitle(limit: Int!, page: Int!, search: String!): PaginatedMovie
              findMovieById(movieId: Float!): Movie
              userDetail(userCollection: EUserCollections!, userId: Int!): User
              getAppInfo(appName: String!): AppInfo
              getBanner: BannerResponse!
              getNewhome: NewhomeResponse!
              getPrice: PriceResponse!
              getRepair: RepairResponse!
              showValue: Boolean!
            }
            type Mutation {
              login(loginInput: LoginInput!): String!
              loginVerification(loginVerificationInput: LoginVerificationInput!): Auth!
              logout(logoutInput: LogoutInput!): String!
              refreshToken(refreshToken: String!): Token!
              updateProfile(updateProfileInput: UpdateProfileInput!): String!
            }
            input LoginInput { phoneNumber: String! otpType: EOtpType userCollection: EUserCollections! }
            input LoginVerificationInput { imei: String otpCode: String! phoneNumber: String! userCollection: EUserCollections! }
            input LogoutInput { device: String! userId: Int! userCollection: EUserCollections! }
            input UpdateProfileInput { altitude: String! city: String firebaseToken: String longitude: String!
              userCollection: EUserCollections! userId: Int! }
            type PaginationInfo { currentPage: Int! pages: Int! perPage: Int! totalRecords: Int! }
            type PaginatedGenre { paginationInfo: PaginationInfo! records: [Genre!] }
            type PaginatedMovie { paginationInfo: PaginationInfo! records: [Movie!] }
            type Genre { id: Int! movies(page: Int!, limit: Int!): PaginatedMovie name: String! position: String!
              status: String! created_at: DateTime updated_at: DateTime }
            type Movie { id: Int! cover: String! description: String files: [File!] imbd: String landscape: String
              mdb_posted: Boolean position: Int quality: String released: String! server: String status: Boolean
              tags: String! title: String! trailer: String! trending_value: Int created_at: DateTime updated_at: DateTime }
            type File { id: Int! artist: String! download_url: String! file_name: String format: String! position: Int!
              premium: Int! server: String! src: String! status: Boolean! sub_title: String created_at: DateTime
              updated_at: DateTime }
            type User { altitude: String api: String city: String created_at: DateTime creationDate: DateTime gold: String
              id: Int! imei: String installDate: String lastDate: String longitude: String mobile: String! state: String
              subscribed: String totalOpen: String updatedOn: DateTime updated_at: DateTime }
            type Auth { expiresIn: Int! refreshToken: String! token: String! user: User }
            type Token { expiresIn: Int! refreshToken: String! token: String! }
            type AppInfo { apk_url: String! app_name: String! created_at: DateTime id: Int! version_code: String! }
            type BannerResponse { link: String! status: String! url: String! }
            type NewhomeResponse { data: String! }
            type PriceResponse { mrp: String! price: String! time: String! }
            type RepairResponse { banner: String! chat: String! error: String! login: String! message: String!
              status: String! icon: String! }
            """;

    private Api() {}

    static GraphQL build(Store store, Supplier<String> baseUrl) {
        // Paths in the catalog ("/img/..", "/media/..") are answered as URLs on this server.
        DataFetcher<Object> answer = env -> {
            // PropertyDataFetcher reads the field's name from the parent: a key when the parent is
            // a catalog map, a public field when it is a User.
            Object value = PropertyDataFetcher.fetching(env.getFieldDefinition().getName()).get(env);
            // Any string starting with "/" gets the base URL in front, and baseUrl is asked again
            // for every such field.
            return value instanceof String s && s.startsWith("/") ? baseUrl.get() + s : value;
        };
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .codeRegistry(GraphQLCodeRegistry.newCodeRegistry().defaultDataFetcher(env -> answer))
                .scalar(GraphQLScalarType.newScalar().name("DateTime").coercing(new Coercing<Object, String>() {
                    @Override
                    public String serialize(Object value, GraphQLContext context, Locale locale) {
                        // Only output is handled: the values are passed through as their text, as
                        // the ISO strings that Store.iso writes.
                        return value.toString();
                    }
                }).build())
                .type("Query", q -> q
                        .dataFetcher("homepage", env -> {
                            // Only the check matters here: an unknown or expired token throws a
                            // 401 Failure before any data is read.
                            signedIn(store, env);
                            // The genres come already sorted by their position in the constructor
                            // of Store, so the pages keep that order.
                            return page(store.genres, env);
                        })
                        .dataFetcher("genreDetail", env -> {
                            signedIn(store, env);
                            int id = env.getArgument("genreId");
                            // The catalog's ids are numbers read by Gson, so number turns them
                            // into ints before comparing; an unknown id is an error without status
                            // 401.
                            return store.genres.stream().filter(g -> number(g.get("id")) == id).findFirst()
                                    .orElseThrow(() -> new Failure("There is no genre " + id));
                        })
                        .dataFetcher("searchMovieByTitle", env -> {
                            signedIn(store, env);
                            // Matching is a lower-case substring test on the title, so an empty
                            // search text matches every movie.
                            return page(store.search(env.getArgument("search")), env);
                        })
                        .dataFetcher("findMovieById", env -> {
                            signedIn(store, env);
                            double id = env.getArgument("movieId");
                            // A Float argument arrives as a double: 12.0 passes the whole-number
                            // test and looks up movie 12, while 12.5 gives null, as does an id not
                            // in the catalog.
                            return id == (int) id ? store.movies.get((int) id) : null;
                        })
                        .dataFetcher("userDetail", env -> {
                            User user = signedIn(store, env);
                            // Asking for another user's id gives null, not an error; asking for
                            // one's own adds one to totalOpen and sets lastDate on every call.
                            return user.id == (int) env.getArgument("userId") ? store.opened(user) : null;
                        })
                        .dataFetcher("getAppInfo", env -> {
                            signedIn(store, env);
                            // The app name is matched without regard to case; no match gives null.
                            return store.app(env.getArgument("appName"));
                        })
                        .dataFetcher("getBanner", env -> Map.of("link", store.banner.get("link"),
                                "url", store.banner.get("url"), "status", String.valueOf(store.bannerOn)))
                        .dataFetcher("getNewhome", env -> {
                            signedIn(store, env);
                            return Map.of("data", newHome(store, baseUrl.get()));
                        })
                        .dataFetcher("getPrice", env -> {
                            signedIn(store, env);
                            // With no offerHours in the catalog, or 0, the time is an empty
                            // string; with 5 at 13:00 it reads 18:00:00 of the same day.
                            int hours = number(store.price.getOrDefault("offerHours", 0));
                            // The app reads the offer's end with "yyyy-MM-dd hh:mm:ss" in lenient mode,
                            // which takes the 24-hour clock written here as it is.
                            String time = hours > 0 ? LocalDateTime.now().plusHours(hours)
                                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : "";
                            return Map.of("mrp", store.price.get("mrp"), "price", store.price.get("price"), "time", time);
                        })
                        .dataFetcher("getRepair", env -> {
                            // A copy, so writing error and status here leaves the catalog's repair
                            // map as it was; both carry the maintenance switch as "true" or
                            // "false".
                            Map<String, Object> repair = new HashMap<>(store.repair);
                            repair.put("error", String.valueOf(store.maintenance));
                            repair.put("status", String.valueOf(store.maintenance));
                            return repair;
                        })
                        .dataFetcher("showValue", env -> store.showValue))
                .type("Genre", t -> t.dataFetcher("movies", env -> page(store.moviesOf(env.getSource()), env)))
                .type("Mutation", m -> m
                        .dataFetcher("login", env -> {
                            Map<String, Object> input = env.getArgument("loginInput");
                            String phone = (String) input.get("phoneNumber");
                            // The code is made and stored for every otpType, missed call included;
                            // sendCode refuses a missing phone or one that is not 6 to 15 digits
                            // with an optional leading plus.
                            store.sendCode(phone);
                            Object type = input.get("otpType");
                            if ("MISS_CALL".equals(type))
                                return store.newCallId();
                            return ("RESEND".equals(type) ? "A new code was sent to " : "A code was sent to ") + phone;
                        })
                        .dataFetcher("loginVerification", env -> {
                            Map<String, Object> input = env.getArgument("loginVerificationInput");
                            User user = store.verify((String) input.get("phoneNumber"), (String) input.get("otpCode"),
                                    (String) input.get("imei"), (String) input.get("userCollection"));
                            // No token is needed here. verify throws when no code is stored, when
                            // it is over ten minutes old or when it differs, and a code that
                            // succeeds can't be used again.
                            return store.issueTokens(user);
                        })
                        .dataFetcher("refreshToken", env -> store.refresh(env.getArgument("refreshToken")))
                        .dataFetcher("logout", env -> {
                            // Every access and refresh token of this user is dropped, not only the
                            // one this request carries.
                            store.forgetTokens(signedIn(store, env));
                            return "You are signed out";
                        })
                        .dataFetcher("updateProfile", env -> {
                            User user = signedIn(store, env);
                            Map<String, Object> input = env.getArgument("updateProfileInput");
                            // A mismatch is refused without status 401, since the sender is signed
                            // in.
                            if (user.id != (int) input.get("userId"))
                                throw new Failure("You can only update your own profile");
                            store.updateProfile(user, input);
                            return "Profile updated";
                        }))
                .build();
        DataFetcherExceptionHandler errors = params -> {
            Throwable e = params.getException();
            GraphqlErrorBuilder<?> error = GraphqlErrorBuilder.newError().path(params.getPath())
                    .location(params.getSourceLocation())
                    .message(e instanceof Failure ? e.getMessage() : e.toString());
            // Only a Failure made with unauthorized set adds extensions.exception.status 401 to
            // the error.
            if (e instanceof Failure f && f.unauthorized)
                error.extensions(Map.of("exception", Map.of("status", 401)));
            return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error.build()).build());
        };
        return GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring))
                .defaultDataFetcherExceptionHandler(errors).build();
    }

    private static User signedIn(Store store, DataFetchingEnvironment env) {
        // The token comes from the request's GraphQLContext under the key "token"; when it is
        // absent the lookup gets null, which Store.signedIn refuses as an unknown token.
        return store.signedIn(env.getGraphQlContext().get("token"));
    }

    /** One 1-based page of the list, as PaginatedGenre and PaginatedMovie answer it. */
    private static Map<String, Object> page(List<?> all, DataFetchingEnvironment env) {
        // Both counts start at 1; zero or less is refused before any arithmetic.
        int page = env.getArgument("page"), limit = env.getArgument("limit");
        if (page < 1 || limit < 1)
            throw new Failure("page and limit start at 1");
        // The product is taken as a long so a huge page can't overflow; a page past the end starts
        // at the list's size. With 25 items and limit 10, page 3 gives items 20 to 24, and page 4
        // an empty list.
        int from = (int) Math.min((long) (page - 1) * limit, all.size()), to = Math.min(from + limit, all.size());
        // The page count rounds up, so 25 items at 10 per page give 3 pages, and an empty list
        // gives 0.
        return Map.of("paginationInfo", Map.of("currentPage", page, "pages", (all.size() + limit - 1) / limit,
                "perPage", limit, "totalRecords", all.size()), "records", all.subList(from, to));
    }

    /** The dummy feed: the catalog's movies, most trending first, as a JSON array string. */
    private static String newHome(Store store, String baseUrl) {
        List<Map<String, Object>> feed = new ArrayList<>();
        store.movies.values().stream()
                .sorted((a, b) -> number(b.get("trending_value")) - number(a.get("trending_value")))
                .forEach(m -> feed.add(Map.of("movie_url", baseUrl + m.get("landscape"),
                        "movie_title", m.get("title"), "movie_description", m.get("description"),
                        "movie_rating", m.get("imbd"), "movie_duration", MEDIA_SECONDS / 60 + " min")));
        return new Gson().toJson(feed);
    }
}
