-- A stand-in for the database server: the catalogue views the driver's DatabaseMetaData reads,
-- run on an H2 backend when the stand-in starts. The views leave out INFORMATION_SCHEMA and themselves.
CREATE OR REPLACE VIEW v$user_tables AS
SELECT table_catalog AS table_cat, table_schema AS schema_name, table_name,
  CASE table_type WHEN 'BASE TABLE' THEN 'TABLE' ELSE table_type END AS table_type,
  remarks AS table_comment, CAST(NULL AS VARCHAR) AS type_cat, CAST(NULL AS VARCHAR) AS type_schem,
  CAST(NULL AS VARCHAR) AS type_name,
  CAST(NULL AS VARCHAR) AS self_referencing_col_name, CAST(NULL AS VARCHAR) AS ref_generation
FROM information_schema.tables
WHERE table_schema <> 'INFORMATION_SCHEMA' AND table_name NOT LIKE 'V$USER\_%';

CREATE OR REPLACE VIEW v$user_schemas AS
SELECT schema_name, catalog_name AS table_catalog
FROM information_schema.schemata
WHERE schema_name <> 'INFORMATION_SCHEMA';

CREATE OR REPLACE VIEW v$user_tab_columns AS
SELECT table_catalog AS table_cat, table_schema AS schema_name, table_name, column_name,
  CASE
    WHEN data_type IN ('INTEGER', 'SMALLINT', 'TINYINT', 'BOOLEAN') THEN 4
    WHEN data_type = 'BIGINT' THEN -5
    WHEN data_type IN ('DOUBLE PRECISION', 'REAL', 'FLOAT') THEN 8
    WHEN data_type IN ('NUMERIC', 'DECIMAL', 'DECFLOAT') THEN 2
    WHEN data_type = 'CHARACTER' THEN 1
    WHEN data_type = 'DATE' THEN 91
    WHEN data_type LIKE 'TIMESTAMP%' THEN 93
    WHEN data_type = 'INTERVAL' AND interval_type IN ('YEAR', 'MONTH', 'YEAR TO MONTH') THEN -103
    WHEN data_type = 'INTERVAL' THEN -104
    WHEN data_type IN ('BINARY LARGE OBJECT', 'BINARY VARYING') THEN 2004
    WHEN data_type = 'CHARACTER LARGE OBJECT' THEN 2005
    ELSE 12
  END AS jdbc_data_type,
  data_type,
  CAST(COALESCE(character_maximum_length, numeric_precision, datetime_precision, interval_precision) AS INT) AS data_size,
  CAST(NULL AS INT) AS buffer_length, numeric_scale AS decimal_digits, numeric_precision_radix AS num_prec_radix,
  CASE is_nullable WHEN 'YES' THEN 1 ELSE 0 END AS nullable, remarks AS column_comment, column_default AS column_def,
  CAST(NULL AS INT) AS sql_data_type, CAST(NULL AS INT) AS sql_datetime_sub,
  CAST(character_octet_length AS INT) AS char_octet_length, ordinal_position, is_nullable,
  CAST(NULL AS VARCHAR) AS scope_catlog, CAST(NULL AS VARCHAR) AS scope_schema, CAST(NULL AS VARCHAR) AS scope_table,
  CAST(NULL AS INT) AS source_data_type, is_identity AS is_autoincrement
FROM information_schema.columns
WHERE table_schema <> 'INFORMATION_SCHEMA' AND table_name NOT LIKE 'V$USER\_%';
